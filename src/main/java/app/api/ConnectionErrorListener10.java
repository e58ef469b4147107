package app.api;

/**
 * Every request error maps to one fixed message, and the error object is never read.
 */
public final class ConnectionErrorListener10 implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    public ConnectionErrorListener10(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void a(d.a.b.t error) {
        this.listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
