/*
 * Turns any Volley error into the same fixed onFailure message, ignoring the error itself and
 * scheduling no delayed task.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorMessageListenerAlt implements Response.ErrorListener {
    public final ApiClient.Callback listener;


    @Override
    public final void onErrorResponse(VolleyError error) {
        listener.onFailure("اختلال در برقراری ارتباط با سرور");
    }

    public ErrorMessageListenerAlt(ApiClient.Callback listener) {
        this.listener = listener;
    }
}
