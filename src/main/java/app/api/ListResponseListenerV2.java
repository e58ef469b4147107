/*
 * Parses a Volley string reply shaped as a JSON object with ok, data and msg fields. It first
 * schedules ResetFlagTaskI2, then sends either a deserialized list to onSuccess or the server's
 * msg to onFailure of the stored Callback.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.Callback;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListResponseListenerV2 implements Response.Listener {
    public final void onResponse(Object response) {
        String json = (String) response;
        // Queued before parsing, so the 7000 ms task runs on every reply, including unparsable
        // ones. new Handler() uses the current thread's Looper.
        new Handler()
                .postDelayed(ResetFlagTaskI2.INSTANCE,
                7000L);

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("ok")) {
                Type type = new ChatMessageListTypeToken(host)
                        .getType();
                // Gson reads the data array with the type from ChatMessageListTypeToken. For
                // example, "data":[] gives an empty list, still passed to onSuccess with true.
                List list = (List) host.gson
                        .fromJson(
                                jsonObject.getJSONArray("data")
                                        .toString(),
                                type);
                callback.onSuccess(jsonObject.getBoolean("ok"), list);
            } else {
                callback.onFailure(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Reached when the text is not JSON or when ok, data or msg is missing or mistyped,
            // for example {"ok":false} with no msg.
            callback.onFailure("خطا در تجزیه اطلاعات دریافتی");
        }
    }

    public final ApiClient host;

    public final Callback callback;

    public ListResponseListenerV2(ApiClient host, Callback callback) {
        this.host = host;
        this.callback = callback;
    }

}
