/*
 * Volley error handler that ignores the error details and reports a fixed Persian
 * server-connection message once a delayed task is scheduled.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener4 implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiClient.Callback listener = this.listener;
        // ResetLoadingFlagTask.instance clears ApiClient.requestPending; queued before onFailure,
        // so it runs 7000 ms later even if the callback throws.
        new Handler().postDelayed(ResetLoadingFlagTask.instance, 7000);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ConnectionErrorListener4(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
