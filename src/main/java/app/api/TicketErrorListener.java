/*
 * Volley error listener: whatever the VolleyError holds, it passes one fixed message to onFailure
 * and posts UnsetPendingFlag, which sets requestPending to false 7000 ms later.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TicketErrorListener implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public TicketErrorListener(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // new Handler() binds to this thread's Looper, so this callback must run on one.
        new Handler().postDelayed(UnsetPendingFlag.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
