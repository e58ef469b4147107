/*
 * Volley string request that sends only a token plus the fixed field job=get as URL-encoded form
 * data. The server's reply string goes to the supplied listener or error listener.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenGetRequest extends StringRequest {
    public final String token;

    public TokenGetRequest(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    // request headers
    @Override
    public Map<String, String> getHeaders() {
        // Declares the form encoding that matches the key-value body built by getParams.
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    // form parameters
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("job","get");
        return params;
    }

}
