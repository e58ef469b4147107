package app.api;

/**
 * Reports a fixed message and schedules no reset, so requestPending is left untouched.
 */
public final class ConnectionErrorListenerD implements d.a.b.p.a_2 {

    public final ApiClient.Callback callback;

    public ConnectionErrorListenerD(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(d.a.b.t error) {
        ApiClient.Callback callback = this.callback;
        callback.onFailure("اختلال در برقراری ارتباط با سرور");    }
}
