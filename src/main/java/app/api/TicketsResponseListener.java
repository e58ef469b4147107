/*
 * Volley success listener that queues ResetLoadingFlagTask102 on the current Looper and then reads
 * the JSON ok flag. If ok is true, it decodes the data array with client.gson and the type from
 * TicketListType and passes the list on; if ok is false, it passes the server's msg instead.
 */
package app.api;

import android.os.Handler;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a ticket-list response into a List for the callback. When "ok" is false, it reports the
 * server's "msg" instead.
 */
public final class TicketsResponseListener implements Response.Listener {
    public final ApiClient.Callback listener;
    public final ApiClient client;

    public TicketsResponseListener(ApiClient client, ApiClient.Callback callback) {
        this.client = client;
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final ApiClient client = this.client;
        final ApiClient.Callback listener = this.listener;
        // The raw listener hands over the body as Object; the cast relies on a StringRequest's
        // String and throws ClassCastException for anything else.
        final String response = (String) objectResponse;
        // Posted before parsing, so requestPending clears 7000 ms (7 s) later even on a malformed
        // body. new Handler() needs a Looper thread.
        new Handler().postDelayed(ResetLoadingFlagTask102.INSTANCE, 7000L);
        try {
            JSONObject stringResult = new JSONObject(response);
            if (stringResult.getBoolean("ok") == true) {
                Type token = (new TicketListType(client)).getType();
                List list = client.gson.fromJson(stringResult
                        .getJSONArray("data").toString(), token);
                // The ok read here is always true inside this branch, so onSuccess always receives
                // true with the list.
                listener.onSuccess(stringResult.getBoolean("ok"), list);
            } else {
                listener.onFailure(stringResult.getString("msg"));
            }
        } catch (JSONException e) {
            // Reached when the body isn't JSON or lacks "ok", "data" or "msg".
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
