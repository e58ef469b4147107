/*
 * Volley success listener for JSON replies with ok and msg keys: it schedules
 * ResetLoadingFlagTask52.INSTANCE for 7000 ms later, then sends msg to onSuccess when ok is true,
 * otherwise to onFailure.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringResponseListener implements Response.Listener {

    public final ApiClient.Callback callback;

    public StringResponseListener(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiClient.Callback callback = this.callback;

        String response = (String) obj;
        // Posted before parsing, so the delayed task runs even when the reply cannot be parsed.
        new Handler().postDelayed(ResetLoadingFlagTask52.INSTANCE, 7000);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("ok")) {
                callback.onSuccess(jsonObject.getBoolean("ok"), jsonObject.getString("msg"));
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
