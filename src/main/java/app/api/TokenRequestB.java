/*
 * A Volley StringRequest carrying one form-encoded field, "token", whose value is fixed at
 * construction.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenRequestB extends StringRequest {
    public final String token;

    public TokenRequestB(ApiClient apiClient, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String token) {
        super(method, url, responseListener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders()  {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on each call. Volley encodes it into the body only for methods that
        // send a body, such as POST.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }
}
