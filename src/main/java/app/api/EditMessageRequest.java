package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request with job fixed to "edit"; message and text go as separate fields next to
 * the token.
 */
public class EditMessageRequest extends d.a.b.w.i_2 {
    public final String token;
    public final String message;
    public final String text;

    public EditMessageRequest(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token, String message, String text) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.message = message;
        this.text = text;
    }

    // request headers
    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    // form parameters
    @Override
    public Map<String, String> l() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Null values are stored as they are, since HashMap permits null.
        params.put("message", message);
        params.put("text", text);
        params.put("job","edit");
        return params;
    }

}
