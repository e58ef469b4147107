/*
 * Volley StringRequest that sends a token and an id as form-encoded fields named token and id. The
 * reply goes to the listener passed to the constructor, and errors go to the error listener.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenIdRequest2 extends StringRequest {
    public final String token;
    public final String id;

    public TokenIdRequest2(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token, String id) {
      super(method, url, listener, errorListener);
        this.token = token;
        this.id = id;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call. Volley encodes it into the body only for
        // body-carrying methods such as POST. For example, token "t" and id "7" become token=t and
        // id=7, in HashMap order.
        final HashMap<String, String> params = new HashMap<>();
        TokenIdRequest2 tokenidRequest2 = this;
        params.put("token", tokenidRequest2.token);
        params.put("id", tokenidRequest2.id);

        return params;
    }

}
