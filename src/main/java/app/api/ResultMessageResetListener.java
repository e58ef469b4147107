/*
 * Parses the Volley response string as JSON and reports the server's "msg". It calls
 * onSuccess(true, msg) when "ok" is true and onFailure(msg) otherwise. First it posts
 * ResetLoadingFlagTask5.instance to run 7000 ms later on the current thread's Handler.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultMessageResetListener implements Response.Listener {
    public final ApiClient.Callback listener;

    public ResultMessageResetListener(ApiClient.Callback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient.Callback listener = this.listener;
        final String response = (String) objectResponse;
        // The task is queued before any parsing, so it is scheduled even when the body is
        // malformed or the callback throws.
        new Handler().postDelayed(ResetLoadingFlagTask5.instance, 7000L);
        try {
            JSONObject entry = new JSONObject(response);
            if (entry.getBoolean("ok") == true) {
                listener.onSuccess(entry.getBoolean("ok"), entry.getString("msg"));
            } else {
                listener.onFailure(entry.getString("msg"));
            }
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
