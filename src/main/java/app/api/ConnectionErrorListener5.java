/*
 * Volley error handler that only reports a fixed Persian server-connection message; unlike its
 * sibling error listeners, it schedules no delayed task.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener5 implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ConnectionErrorListener5(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
