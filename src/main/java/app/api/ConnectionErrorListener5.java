package app.api;

// Errors
public final class ConnectionErrorListener5 implements d.a.b.p.a_2 {
    public final ApiClient.Callback listener;

    @Override
    public final void a(d.a.b.t error) {
        // Always the same fixed message; the error object is never read.
        this.listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ConnectionErrorListener5(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
