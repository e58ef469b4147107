/*
 * StringRequest whose form-encoded body holds only the token given at construction. Subclasses
 * that override getParams must add the token themselves, and the ApiClient argument is not used.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest extends StringRequest {
    public final String token;

    public TokenRequest(ApiClient apiClient, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Volley calls this when it builds the body on its network thread, so the field is read only
     * then.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }
}
