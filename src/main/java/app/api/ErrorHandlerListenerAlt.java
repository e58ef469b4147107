/*
 * On any Volley error, schedules ResetLoadingFlagTask72.INSTANCE to run 7000 ms later and passes
 * one fixed failure message to onFailure, ignoring the error's details.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorHandlerListenerAlt implements Response.ErrorListener {
    public final ApiClient.Callback listener;

    public ErrorHandlerListenerAlt(ApiClient.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new Handler().postDelayed(ResetLoadingFlagTask72.INSTANCE, 7000);
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }
}
