package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;

public final class ScheduledConnectionErrorListener implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        Callback callback = this.callback;
        // Queued before the callback; onFailure runs at once and this task 7000 ms later.
        new Handler().postDelayed(ResetFlagTaskF.INSTANCE,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }

    public final Callback callback;

    public ScheduledConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
