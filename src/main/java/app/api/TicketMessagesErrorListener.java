/*
 * Volley error listener that ignores the details of the VolleyError and reports a fixed text
 * through the stored Callback.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Calls onFailure at once; the posted task is queued first and runs 7000 ms later.
 */
public final class TicketMessagesErrorListener implements Response.ErrorListener {
    public final void onErrorResponse(VolleyError volleyError) {
        Callback callback = this.callback;
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread,
        // such as the main thread where Volley delivers by default.
        new Handler()
                .postDelayed(ResetLoadingFlagTask8.instance,
                7000L);

        callback
                .onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public final Callback callback;

    public TicketMessagesErrorListener(Callback callback) {
        this.callback = callback;
    }

}
