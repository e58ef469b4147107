/*
 * Volley success handler for replies that carry one user: it queues ResetLoadingFlagTask6, which
 * clears ApiClient.requestPending, for 7000 ms later. When ok is true, it maps the data object to
 * a User with the ApiClient's Gson and passes it to onSuccess; otherwise msg goes to onFailure.
 */
package app.api;

import android.os.Handler;

import com.dalteren.app.Models.User;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserResponseListener implements Response.Listener {
    public final ApiClient apiManager;
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        ApiClient ApiClientClass = this.apiManager;
        ApiClient.Callback listener = this.listener;
        String response = (String) obj;
        // Clear the pending-request flag after 7 seconds
        new Handler().postDelayed(ResetLoadingFlagTask6.instance, 7000);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String ok = "ok";
            if (jsonResponse.getBoolean(ok)) {
                // data must be a JSON object; an array or a missing key throws JSONException,
                // which reports the fixed parse-error message instead.
                User user = ApiClientClass.gson.fromJson(jsonResponse.getJSONObject("data").toString(), User.class);
                listener.onSuccess(jsonResponse.getBoolean(ok), user);
                return;
            }
            listener.onFailure(jsonResponse.getString("msg"));
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public UserResponseListener(ApiClient ApiClientClass, ApiClient.Callback callback) {
        this.apiManager = ApiClientClass;
        this.listener = callback;
    }
}
