package app.api;

import android.os.Handler;

/**
 * Reports a fixed message at once and schedules ResetFlagTaskJ2 for 7 s later. The error is not
 * read.
 */
public final class ConnectionErrorResetListener2 implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    public ConnectionErrorResetListener2(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void a(d.a.b.t error) {
        final ApiClient.Callback listener = this.listener;
        new Handler().postDelayed(ResetFlagTaskJ2.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
