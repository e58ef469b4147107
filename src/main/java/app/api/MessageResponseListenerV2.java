/*
 * Volley success listener that reads a JSON reply without scheduling any flag reset. If ok is true
 * it sends true and msg to onSuccess; if ok is false it sends msg to onFailure.
 */
package app.api;

import app.api.ApiClient.Callback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResponseListenerV2 implements Response.Listener {
    public final void onResponse(Object response) {
        Callback callback = this.callback;
        String json = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"),
                        jsonObject.getString("msg"));
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Reached for non-JSON text or a missing or mistyped ok or msg field, for example
            // {"ok":true} with no msg.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }

    }

    public final Callback callback;

    public MessageResponseListenerV2(Callback callback) {
        this.callback = callback;
    }

}
