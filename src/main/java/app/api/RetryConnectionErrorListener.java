package app.api;

import android.os.Handler;

public final class RetryConnectionErrorListener implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    public RetryConnectionErrorListener(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(d.a.b.t error) {
        // new Handler() binds to this thread's Looper, so this callback must run on one.
        new Handler().postDelayed(UnsetNetworkFlag.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
