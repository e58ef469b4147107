package app.api;

import android.os.Handler;

// Errors
public final class ConnectionErrorListener4 implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    @Override
    public final void a(d.a.b.t error) {
        ApiClient.Callback listener = this.listener;
        // Queued on the calling thread's Looper; after 7000 ms it sets ApiClient.requestPending to
        // false.
        new Handler().postDelayed(ResetLoadingFlagTask.instance, 7000);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ConnectionErrorListener4(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
