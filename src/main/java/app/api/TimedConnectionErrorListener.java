package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;

public final class TimedConnectionErrorListener implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        Callback callback = this.callback;
        // ApiClient.requestPending is cleared only 7000 ms after the failure is reported.
        new Handler().postDelayed(ClearSyncFlag.INSTANCE,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }

    public final Callback callback;

    public TimedConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
