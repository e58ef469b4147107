/*
 * Volley success listener that schedules ResetPendingFlag to run 7000 ms later and then reads the
 * JSON reply. If ok is true it passes true and the msg string to onSuccess; otherwise msg goes to
 * onFailure.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResponseListener implements Response.Listener {
    public final void onResponse(Object response) {
        Callback callback = this.callback;
        String json = (String) response;
        new Handler().postDelayed(ResetPendingFlag.INSTANCE,
                7000L);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"),
                        jsonObject.getString("msg"));
                // The early return keeps a successful reply from also reaching onFailure below.
                return;
            }
            callback.onFailure(jsonObject.getString("msg"));
        } catch (JSONException e) {
            // Reached for non-JSON text or a missing or mistyped ok or msg field, for example
            // {"ok":true} with no msg, which never reaches onSuccess.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public final Callback callback;

    public MessageResponseListener(Callback callback) {
        this.callback = callback;
    }

}
