package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;

/**
 * Calls onFailure at once; the posted task is queued first and runs 7000 ms later.
 */
public final class RetryingConnectionErrorListener implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        Callback callback = this.callback;
        new Handler()
                .postDelayed(ResetLoadingFlagTask8.instance,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public final Callback callback;

    public RetryingConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
