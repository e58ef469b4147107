package app.api;

import android.os.Handler;

public final class ConnectionErrorListener11 implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    public ConnectionErrorListener11(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(d.a.b.t error) {
        // Failure is reported at once; the loading flag is cleared only 7000 ms later.
        new Handler().postDelayed(ClearLoadingFlag.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
