/*
 * Same error path as the other connection listener, except that the task posted for seven seconds
 * later is ResetFlagTaskE2. The callback gets the same fixed Persian message at once.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DelayedConnectionErrorListener3 implements Response.ErrorListener {

    public final ApiClient.Callback listener;

    public DelayedConnectionErrorListener3(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new Handler().postDelayed(ResetFlagTaskE2.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
