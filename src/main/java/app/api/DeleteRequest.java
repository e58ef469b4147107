/*
 * Volley string request whose form body carries the stored token plus a fixed job=delete field;
 * the HTTP method, URL and listeners are passed straight to StringRequest.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeleteRequest extends StringRequest {

    public final String token;

    public DeleteRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    /**
     * A new map is built on each call; Volley URL-encodes these two pairs into the body for
     * body-carrying methods such as POST.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("job", "delete");
        return params;
    }
}
