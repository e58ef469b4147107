/*
 * Volley success listener that parses a JSON reply and, when ok is true, passes the token value to
 * onSuccess; otherwise it passes msg to onFailure. Unlike StringResponseListener it schedules no
 * delayed task.
 */
package app.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponseListener implements Response.Listener {

    public final ApiClient.Callback callback;

    public TokenResponseListener(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiClient.Callback callback = this.callback;

        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"), jsonObject.getString("token"));
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
