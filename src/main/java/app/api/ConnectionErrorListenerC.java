/*
 * Response.ErrorListener wrapping an ApiClient.Callback; each error delivered by Volley becomes a
 * single onFailure call with a fixed text.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListenerC implements Response.ErrorListener {

    public final ApiClient.Callback callback;

    public ConnectionErrorListenerC(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiClient.Callback callback = this.callback;
        // The error details are dropped here, so logging or branching on error type would need to
        // happen in this method.
        callback.onFailure("اختلال در برقراری ارتباط با سرور");    }
}
