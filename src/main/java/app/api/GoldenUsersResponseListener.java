/*
 * Volley success listener that first posts ResetLoadingFlag, then parses the string body with
 * org.json and branches on its ok flag. The data array is turned back into a string and decoded
 * with the client's shared Gson, so the type of the list elements comes entirely from the token.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a user-list response into a List via RefreshUserListTypeToken. When "ok" is false, it
 * reports the server's "msg" instead.
 */
public final class GoldenUsersResponseListener implements Response.Listener {
    public final ApiClient.Callback listener;
    public final ApiClient client;

    public GoldenUsersResponseListener(ApiClient client, ApiClient.Callback callback) {
        this.client = client;
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient client = this.client;
        final ApiClient.Callback listener = this.listener;
        // The raw Listener type hands the body over as Object; the cast needs a String, as a
        // StringRequest delivers, and throws ClassCastException otherwise.
        final String response = (String) objectResponse;
        // Posted before parsing, so ResetLoadingFlag runs 7000 ms (7 s) later even on a malformed
        // body. Needs a Looper thread.
        new Handler().postDelayed(ResetLoadingFlag.INSTANCE, 7000L);
        try {
            JSONObject stringResult = new JSONObject(response);
            if (stringResult.getBoolean("ok") == true) {
                Type token = (new RefreshUserListTypeToken(client)).getType();
                List userList = client.gson.fromJson(stringResult
                        .getJSONArray("data").toString(), token);
                // ok was just read as true, so onSuccess always receives true together with the
                // decoded list.
                listener.onSuccess(stringResult.getBoolean("ok"), userList);
            } else {
                listener.onFailure(stringResult.getString("msg"));
            }
        } catch (JSONException e) {
            // Reached when the body isn't JSON or lacks "ok", "data" or "msg".
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
