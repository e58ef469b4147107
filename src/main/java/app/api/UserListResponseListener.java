/*
 * Volley success handler for replies that carry a list: it schedules
 * UnsetPendingFlagSecond.INSTANCE for 7000 ms later, then parses the body. When ok is true, it
 * converts the data array with the ApiClient's Gson into a List for onSuccess; otherwise it
 * forwards msg to onFailure.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserListResponseListener implements Response.Listener {
    public final ApiClient apiManager;
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        ApiClient ApiClientClass = this.apiManager;
        ApiClient.Callback listener = this.listener;
        String response = (String) obj;
        // Clear the pending-request flag after 7 seconds
        new Handler().postDelayed(UnsetPendingFlagSecond.INSTANCE, 7000);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String ok = "ok";
            if (jsonResponse.getBoolean(ok)) {
                // UserListTypeToken2 supplies the element type that Gson reads the data array as,
                // so changing that token changes what callers receive.
                Type listType = new UserListTypeToken2(ApiClientClass).getType();
                List items = ApiClientClass.gson.fromJson(jsonResponse.getJSONArray("data").toString(), listType);
                listener.onSuccess(jsonResponse.getBoolean(ok), items);
                return;
            }
            listener.onFailure(jsonResponse.getString("msg"));
        } catch (JSONException e) {
            // A non-JSON body, a missing ok, or a data value that is not an array ends here with
            // the fixed Persian parse-error message.
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public UserListResponseListener(ApiClient ApiClientClass, ApiClient.Callback callback) {
        this.apiManager = ApiClientClass;
        this.listener = callback;
    }
}
