/*
 * Parses a JSON response string and, when "ok" is true, gives onSuccess the "token" value instead
 * of a message. When "ok" is false, it gives onFailure the server's "msg". Nothing is scheduled.
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponseListener3 implements Response.Listener {
    public final ApiClient.Callback listener;

    public TokenResponseListener3(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient.Callback listener = this.listener;
        final String response = (String) objectResponse;
        try {
            JSONObject json = new JSONObject(response);
            // For example, {"ok":true,"token":"t"} yields onSuccess(true, "t"). If the token key
            // is absent, getString throws and the fixed parse-error message is reported instead.
            if (json.getBoolean("ok") == true) {
                String token = json.getString("token");
                listener.onSuccess(json.getBoolean("ok"), token);
            } else {
                String msg = json.getString("msg");
                listener.onFailure(msg);
            }
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
