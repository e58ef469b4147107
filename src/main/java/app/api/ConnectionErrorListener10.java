/*
 * Reports any Volley error to the callback's onFailure as one fixed message. The error is not read
 * and nothing is scheduled.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener10 implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public ConnectionErrorListener10(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
