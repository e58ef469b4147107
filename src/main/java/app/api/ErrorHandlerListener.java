/*
 * On any network or HTTP error, schedules ResetLoadingFlagTask4.instance to run 7000 ms later and
 * reports one fixed failure message, discarding the VolleyError's details.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorHandlerListener implements Response.ErrorListener {
    public final ApiClient.Callback listener;
    @Override
    public final void onErrorResponse(VolleyError error) {
        new Handler().postDelayed(ResetLoadingFlagTask4.instance, 7000);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ErrorHandlerListener(ApiClient.Callback listener) {
        this.listener = listener;
    }
}
