/*
 * Parses the Volley response string as JSON and reports the server's "msg". It calls
 * onSuccess(true, msg) when "ok" is true and onFailure(msg) otherwise. Nothing is scheduled.
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultMessageListener implements Response.Listener {
    public final ApiClient.Callback listener;

    public ResultMessageListener(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient.Callback listener = this.listener;
        final String response = (String) objectResponse;
        try {
            JSONObject entry = new JSONObject(response);
            // For example, {"ok":true,"msg":"m"} gives onSuccess(true, "m"). A body that is not
            // JSON, or one lacking "ok" or "msg", gives the fixed parse-error message instead.
            if (entry.getBoolean("ok") == true) {
                listener.onSuccess(entry.getBoolean("ok"), entry.getString("msg"));
            } else {
                listener.onFailure(entry.getString("msg"));
            }
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
