/*
 * Turns an {"ok":true,"data":[…]} reply into a List parsed by the ApiClient's shared Gson and
 * passes it to onSuccess. When ok is false, msg goes to onFailure, and any JSONException sends a
 * fixed message.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListResponseListener implements Response.Listener {
    public final ApiClient apiClient;
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        new Handler().postDelayed(ResetFlagTaskK2.INSTANCE, 7000);

        try {
            JSONObject json = new JSONObject(response);

            if (json.getBoolean("ok")) {
                // The element type comes from the ReportDefaultsListType token, not from the
                // callback's declared type, so the two must agree.
                Type type = new ReportDefaultsListType(apiClient).getType();
                // If Gson cannot map the array it throws its own unchecked exception, which the
                // JSONException catch below does not take.
                List data = apiClient.gson.fromJson(json.getJSONArray("data").toString(), type);
                listener.onSuccess(json.getBoolean("ok"), data);
            } else {
                listener.onFailure(json.getString("msg"));
            }

        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }

    }

    public ListResponseListener(ApiClient apiClient, ApiClient.Callback listener) {
        this.apiClient = apiClient;
        this.listener = listener;
    }
}
