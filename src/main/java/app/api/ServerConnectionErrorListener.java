package app.api;

import app.api.ApiClient.Callback;

/**
 * Reports one fixed connection message for any error; the error object is not passed on.
 */
public final class ServerConnectionErrorListener implements d.a.b.p.a_2 {
    public final void a(d.a.b.t volleyError) {
        ServerConnectionErrorListener.this.callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }
    public final Callback callback;

    public ServerConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
