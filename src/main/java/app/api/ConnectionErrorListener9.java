/*
 * Volley error listener that reports every failed request to the stored Callback with one fixed
 * message. It ignores the VolleyError's kind and details, and it schedules no flag reset.
 */
package app.api;

import app.api.ApiClient.Callback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener9 implements Response.ErrorListener {
    public final void onErrorResponse(VolleyError volleyError) {
        ConnectionErrorListener9.this.callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }
    public final Callback callback;

    public ConnectionErrorListener9(Callback callback) {
        this.callback = callback;
    }

}
