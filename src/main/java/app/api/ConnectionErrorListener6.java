/*
 * Volley error handler that discards the error details and reports a fixed Persian
 * server-connection message to the stored callback, after queuing a delayed task.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConnectionErrorListener6 implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiClient.Callback listener = this.listener;
        // Posted before onFailure, so ResetFlagTaskA runs 7000 ms later on this thread's Looper
        // whatever the callback does.
        new Handler().postDelayed(ResetFlagTaskA.INSTANCE, 7000);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ConnectionErrorListener6(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
