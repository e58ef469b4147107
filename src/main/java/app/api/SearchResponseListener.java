/*
 * Volley listener that turns a JSON string into one callback call. When ok is true, the data array
 * is decoded with the client's Gson as UserListTypeToken's type and passed to onSuccess; otherwise
 * msg goes to onFailure. It also schedules ResetFlagTaskH through a Handler on the current thread.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a user list reply carrying ok, msg and data keys, and reports the outcome to the
 * callback.
 */
public final class SearchResponseListener implements Response.Listener {

    public final ApiClient client;
    public final ApiClient.Callback callback;

    public SearchResponseListener(ApiClient apiClient, ApiClient.Callback callback) {
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiClient client = this.client;
        ApiClient.Callback callback = this.callback;
        // The raw Listener type delivers Object; the cast expects the String from a StringRequest
        // and throws ClassCastException otherwise.
        String response = (String) obj;
        // This is posted before parsing, so requestPending clears 7000 ms later on every outcome.
        new Handler().postDelayed(ResetFlagTaskH.INSTANCE, 7000);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("ok")) {
                // A new type token is built for each reply, with the client passed to its
                // constructor.
                Type type = new UserListTypeToken(client).getType();
                List newList = client.gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                // The second read of "ok" is always true in this branch, so onSuccess always
                // receives true.
                callback.onSuccess(jsonObject.getBoolean("ok"), newList);
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Non-JSON text, or a missing "ok", "data" or "msg" key, lands here.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
