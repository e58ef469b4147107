package app.api;

import app.api.ApiClient.Callback;

/**
 * Reports the same fixed connection message for every error; the error object is not passed on.
 */
public final class ConnectionErrorListener9 implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        ConnectionErrorListener9.this.callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }
    public final Callback callback;

    public ConnectionErrorListener9(Callback callback) {
        this.callback = callback;
    }

}
