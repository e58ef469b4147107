package app.api;

import android.os.Handler;

/**
 * The error object is discarded, so callers see only a fixed message.
 */
public final class DelayedConnectionErrorListenerF implements d.a.b.p.a_2 {

    public final ApiClient.Callback callback;

    public DelayedConnectionErrorListenerF(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(d.a.b.t error) {
        ApiClient.Callback callback = this.callback;
        // This is queued before onFailure, so it is scheduled even if the callback throws.
        new Handler().postDelayed(ResetFlagTaskD2.INSTANCE, 7000);
        callback.onFailure("اختلال در برقراری ارتباط با سرور");    }
}
