package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a fixed message at once and schedules ClearPendingFlagSixth for 7 s later. The error is not
 * read.
 */
public final class ConnectionErrorDelayListener implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public ConnectionErrorDelayListener(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        final ApiClient.Callback listener = this.listener;
        new Handler().postDelayed(ClearPendingFlagSixth.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
