/*
 * Parses a server reply as JSON and routes it to the callback. A true boolean ok field means
 * success; otherwise the callback gets the msg field, or a fixed Persian parse-error message.
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {
    public final ApiClient.Callback callback;

    public JsonResponseListener(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        ApiClient.Callback callback = this.callback;
        String response_String = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(response_String);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"), jsonObject.getString("delay"));
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing ok, delay or msg key, all land here, since each get
            // call throws JSONException.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
