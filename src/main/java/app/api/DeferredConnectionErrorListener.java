package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;

public final class DeferredConnectionErrorListener implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        Callback callback = this.callback;
        // Queued before the callback, so onFailure fires at once and this task 7000 ms after it.
        new Handler()
                .postDelayed(ResetLoadingFlagTask22.INSTANCE,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }

    public final Callback callback;

    public DeferredConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
