/*
 * Parses an {"ok","msg"} reply: ok true calls onSuccess(true, msg) and ok false calls
 * onFailure(msg). Missing fields or a body that is not JSON lead to onFailure with a fixed
 * parse-error message.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackListenerThird implements Response.Listener {
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        // Scheduled ahead of parsing, so ClearPendingFlagFourth runs 7000 ms later for every
        // reply.
        new Handler().postDelayed(ClearPendingFlagFourth.INSTANCE, 7000);

        try {
            JSONObject json = new JSONObject(response);

            if (json.getBoolean("ok")) {
                listener.onSuccess(json.getBoolean("ok"), json.getString("msg"));
            } else {
                listener.onFailure(json.getString("msg"));
            }

        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public JsonCallbackListenerThird(ApiClient.Callback listener) {
        this.listener = listener;
    }
}
