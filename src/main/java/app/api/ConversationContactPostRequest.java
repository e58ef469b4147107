/*
 * Volley string request that sends four form fields: token, contact, lastMessage and firstpm. The
 * caller chooses the HTTP method, URL and the success and error listeners. The ApiClient argument
 * is not kept. Each field is fixed at construction because all four are final.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ConversationContactPostRequest extends StringRequest {
    /**
     * firstPm is sent under the all-lowercase key "firstpm", unlike the camel-case field name. Any
     * renaming must keep the map key in getParams unchanged.
     */
    public final String token, contact, lastMessage, firstPm;

    public ConversationContactPostRequest(ApiClient client, int method, final String url,
                                          Response.Listener<String> responseListener,
                                          Response.ErrorListener errorListener,
                                          final String token, final String contact, final String lastMessage, final String firstpm) {
        super(method, url, responseListener, errorListener);
        this.token = token;
        this.contact = contact;
        this.lastMessage = lastMessage;
        this.firstPm = firstpm;

    }


    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Volley URL-encodes these pairs into the request body. A fresh map is returned on each call,
     * so values cannot leak between calls.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("contact", contact);
        params.put("lastMessage", lastMessage);
        params.put("firstpm", firstPm);
        return params;
    }


}
