package app.api;

import android.os.Handler;

public final class DelayedConnectionErrorListener3 implements d.a.b.p.a_2 {

    public final ApiClient.Callback listener;

    public DelayedConnectionErrorListener3(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(d.a.b.t error) {
        // Failure is reported at once; ResetFlagTaskE2 runs 7000 ms later on this thread's Looper.
        new Handler().postDelayed(ResetFlagTaskE2.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
