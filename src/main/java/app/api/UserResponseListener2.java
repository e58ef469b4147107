/*
 * Parses a JSON response string and, when "ok" is true, maps its "data" object to a User with the
 * ApiClient's Gson. That User goes to onSuccess with true. When "ok" is false, the server's "msg"
 * goes to onFailure. Before parsing, it posts ResetFlagTaskM.INSTANCE to run 7000 ms later.
 */
package app.api;

import android.os.Handler;

import com.dalteren.app.Models.User;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserResponseListener2 implements Response.Listener {
    public final ApiClient.Callback listener;
    public final ApiClient client;

    public UserResponseListener2(ApiClient client, ApiClient.Callback callback) {
        this.client = client;
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient client = this.client;
        final ApiClient.Callback listener = this.listener;
        final String response = (String) objectResponse;
        // Posted before parsing, so the delayed task runs for every response, including malformed
        // ones.
        new Handler().postDelayed(ResetFlagTaskM.INSTANCE, 7000L);
        try {
            JSONObject stringResult = new JSONObject(response);
            if (stringResult.getBoolean("ok") == true) {
                // "data" must be a JSON object, or getJSONObject throws JSONException and the
                // parse-error message is sent. Gson's own JsonSyntaxException is not a
                // JSONException, so the catch below does not handle it.
                User user = client.gson.fromJson(stringResult
                        .getJSONObject("data").toString(), User.class);
                listener.onSuccess(stringResult.getBoolean("ok"), user);
            } else {
                listener.onFailure(stringResult.getString("msg"));
            }
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
