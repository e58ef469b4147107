/*
 * Volley success listener for replies that carry a token, with no flag reset scheduled. If ok is
 * true it passes true and the token field to onSuccess; if ok is false it passes msg to onFailure.
 */
package app.api;

import app.api.ApiClient.Callback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponseListener2 implements Response.Listener {
    public final void onResponse(Object response) {
        Callback callback = this.callback;
        String json = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"),
                        jsonObject.getString("token"));
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply with ok true but no token field ends here instead of in onSuccess, as does
            // non-JSON text or a failed reply missing msg.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }

    }

    public final Callback callback;

    public TokenResponseListener2(Callback callback) {
        this.callback = callback;
    }

}
