/*
 * Routes a Volley string response to an ApiClient.Callback. It posts
 * ClearPendingFlagSecond.INSTANCE to run 7000 ms later, whatever the outcome, then reads "ok" and
 * "msg" from the JSON body.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListenerB implements Response.Listener {
    public final ApiClient.Callback callback;

    public JsonResponseListenerB(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiClient.Callback callback = this.callback;
        String response = (String) obj;
        new Handler().postDelayed(ClearPendingFlagSecond.INSTANCE, 7000);
        try {
            JSONObject objectPost = new JSONObject(response);
            // Only "ok" true leads to onSuccess, with the "msg" text. For example,
            // {"ok":true,"msg":"done"} gives onSuccess(true, "done"), while "ok" false sends "msg"
            // to onFailure.
            if (objectPost.getBoolean("ok")) {
                callback.onSuccess(objectPost.getBoolean("ok"), objectPost.getString("msg"));
            } else {
                callback.onFailure(objectPost.getString("msg"));
            }
        } catch (JSONException e) {
            callback.onFailure("\u062e\u0637\u0627 \u062f\u0631 \u062a\u062c\u0632\u06cc\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc");
        }
    }
}
