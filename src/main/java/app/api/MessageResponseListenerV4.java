/*
 * Volley success listener that posts ResetFlagTaskC2 to run after 7000 ms and then reads the JSON
 * reply. If ok is true it sends true and msg to onSuccess; otherwise msg goes to onFailure.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResponseListenerV4 implements Response.Listener {
    public final void onResponse(Object response) {
        Callback callback = this.callback;
        String json = (String) response;
        // Posted before parsing, so the task is queued even when the reply fails to parse.
        new Handler().postDelayed(ResetFlagTaskC2.INSTANCE,
                7000L);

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

    public MessageResponseListenerV4(Callback callback) {
        this.callback = callback;
    }

}
