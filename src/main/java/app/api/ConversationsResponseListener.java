/*
 * Volley listener for a string body in {ok, msg, data} form. It posts ResetLoadingFlagTask82 to
 * run 7000 ms later, then parses the body and reports the result to the callback.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getConversations reply: the "data" array as a List of Conversation, else the server's "msg".
 */
public final class ConversationsResponseListener implements Response.Listener<String> {
    public final ApiClient client;
    public final ApiClient.Callback listener;

    public ConversationsResponseListener(ApiClient client, ApiClient.Callback callback) {
        this.client = client;
        this.listener = callback;
    }

    @Override
    public final void onResponse(String response) {
        // This is posted before the try block, so it is scheduled on success, on server failure
        // and on malformed bodies alike; new Handler() needs a Looper thread.
        new Handler().postDelayed(ResetLoadingFlagTask82.INSTANCE, 7000L);
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("ok")) {
                List conversations = client.gson.fromJson(result.getJSONArray("data").toString(),
                        new ConversationListTypeToken(client).getType());
                listener.onSuccess(true, conversations);
            } else {
                listener.onFailure(result.getString("msg"));
            }
        } catch (JSONException e) {
            listener.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }
}
