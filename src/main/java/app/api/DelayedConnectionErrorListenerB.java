/*
 * On a Volley error, queues ResetFlagTaskB.INSTANCE for 7000 ms later and immediately sends a
 * fixed message to the callback's onFailure.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DelayedConnectionErrorListenerB implements Response.ErrorListener {

    public final ApiClient.Callback callback;

    public DelayedConnectionErrorListenerB(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiClient.Callback callback = this.callback;
        // ResetFlagTaskB sets ApiClient.requestPending to false, so the flag stays unchanged for 7
        // seconds after this error is reported.
        new Handler().postDelayed(ResetFlagTaskB.INSTANCE, 7000);
        callback.onFailure("اختلال در برقراری ارتباط با سرور");    }
}
