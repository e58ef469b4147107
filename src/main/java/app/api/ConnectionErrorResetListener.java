package app.api;

import android.os.Handler;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a fixed message at once and schedules ClearPendingFlagSeventh for 7 s later. The error is not
 * read.
 */
public final class ConnectionErrorResetListener implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public ConnectionErrorResetListener(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        final ApiClient.Callback listener = this.listener;
        new Handler().postDelayed(ClearPendingFlagSeventh.INSTANCE, 7000L);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
