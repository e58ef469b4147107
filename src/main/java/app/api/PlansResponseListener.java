/*
 * Parses a {ok, msg, data} JSON string from Volley and reports to the callback. When ok is false
 * it passes the server's msg; when ok is true it passes a plan list decoded by the client's Gson
 * through PlanListTypeToken. The Gson step has its own guard, so a bad data array also ends in
 * onFailure instead of an exception.
 */
package app.api;

import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a list reply and schedules no delayed task, so requestPending is not touched here.
 */
public final class PlansResponseListener implements Response.Listener {

    public final ApiClient client;
    public final ApiClient.Callback callback;

    public PlansResponseListener(ApiClient apiClient, ApiClient.Callback callback) {
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiClient client = this.client;
        ApiClient.Callback callback = this.callback;
        // The raw listener passes the body as Object; this cast expects the String of a
        // StringRequest and throws ClassCastException before the try for anything else.
        String response = (String) obj;

        try {
            JSONObject jsonObject = new JSONObject(response);
            // newList stays null only on paths that return before onSuccess.
            List newList = null;
            // "ok" is checked before "data", so a failure reply needs no data array.
            if (!jsonObject.getBoolean("ok")) {
                callback.onFailure(jsonObject.getString("msg"));
                return;
            }
            Type type = new PlanListTypeToken(client).getType();
            // Conversion errors of any type get the same parse-failure message and stop before
            // onSuccess.
            try {
                newList = client.gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
            } catch (Exception exception) {
                callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
                return;
            }
            // This is reached only after conversion succeeds, with "ok" true, so onSuccess always
            // receives true.
            callback.onSuccess(jsonObject.getBoolean("ok"), newList);
        } catch (JSONException e) {
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
