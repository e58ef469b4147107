/*
 * Error listener that posts the shared ClearPendingFlag task with a 7000 ms delay, then passes a
 * fixed failure message to the held callback.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DelayedConnectionErrorListenerD implements Response.ErrorListener {

    public final ApiClient.Callback callback;

    public DelayedConnectionErrorListenerD(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiClient.Callback callback = this.callback;
        // The Handler uses the current thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(ClearPendingFlag.INSTANCE, 7000);
        callback.onFailure("اختلال در برقراری ارتباط با سرور");    }
}
