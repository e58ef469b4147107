/*
 * Volley success handler for {ok, msg} replies that, unlike its sibling listeners, schedules no
 * delayed task: it parses the body and calls onSuccess(true, msg) or onFailure(msg).
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusResponseListener implements Response.Listener {
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        ApiClient.Callback listener = this.listener;
        String response = (String) obj;
        String ok;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            ok = "ok";
            if (jsonResponse.getBoolean(ok)) {
                listener.onSuccess(jsonResponse.getBoolean(ok), jsonResponse.getString("msg"));
                return;
            }
            listener.onFailure(jsonResponse.getString("msg"));
        } catch (JSONException e) {
            // Reached for a non-JSON body, a missing or non-boolean ok, or a missing msg, even
            // when ok is true.
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public StatusResponseListener(ApiClient.Callback callback) {
        this.listener = callback;
    }
}
