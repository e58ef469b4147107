/*
 * Volley StringRequest that sends a single form-encoded field, token. The reply string goes to the
 * listener passed to the constructor, and failures go to the error listener.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest2 extends StringRequest {
    public final String token;

    public TokenRequest2(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh one-pair map is built on each call. Volley encodes it into the body only for
        // body-carrying methods such as POST. For example, token "t" gives token=t.
        final HashMap<String, String> params = new HashMap<>();
        TokenRequest2 tokenRequest2 = this;
        params.put("token", tokenRequest2.token);
        return params;
    }

}
