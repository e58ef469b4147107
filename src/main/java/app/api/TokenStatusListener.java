/*
 * Reads a reply whose status field is "new" or "old": with ok true, "new" gives onSuccess(true,
 * "new") and "old" gives onSuccess(true, the reply's token field). ok false passes msg to
 * onFailure; any other status, a missing field or bad JSON ends in onFailure with a fixed message.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class TokenStatusListener implements Response.Listener {
    public final ApiClient.Callback listener;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;

        try {
            boolean stat;
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("ok")) {
                String data = "new";
                if (json.getString("status").equals("new")) {
                    // Both branches take stat from ok, which is already known to be true here, so
                    // onSuccess always receives true.
                    stat = json.getBoolean("ok");
                    data = "new";
                } else if (json.getString("status").equals("old")) {
                    stat = json.getBoolean("ok");
                    data = json.getString("token");
                } else {
                    // Thrown so an unknown status lands in the catch below, which keeps onSuccess
                    // from running without a chosen value.
                    throw new JSONException("no status found !");
                }
                listener.onSuccess(stat, data);


            } else {
                listener.onFailure(json.getString("msg"));
            }

        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public TokenStatusListener(ApiClient.Callback listener) {
        this.listener = listener;
    }
}
