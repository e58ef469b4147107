/*
 * Volley error listener that posts ClearPendingFlagEighth to run after 7000 ms and then passes one
 * fixed message to the stored Callback's onFailure.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TimedConnectionErrorListener implements Response.ErrorListener {
    public final void onErrorResponse(VolleyError volleyError) {
        Callback callback = this.callback;
        // Posting first keeps the delayed task queued even if onFailure throws.
        new Handler().postDelayed(ClearPendingFlagEighth.INSTANCE,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");

    }

    public final Callback callback;

    public TimedConnectionErrorListener(Callback callback) {
        this.callback = callback;
    }

}
