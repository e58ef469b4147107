/*
 * Volley error listener: on any failed request it posts ClearLoadingFlag to run seven seconds
 * later on a new Handler, then passes a fixed Persian connection-error message to the callback's
 * onFailure.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener11 implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public ConnectionErrorListener11(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new Handler().postDelayed(ClearLoadingFlag.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
