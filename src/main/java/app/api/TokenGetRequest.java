package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends the token with the job field fixed to "get".
 */
public class TokenGetRequest extends d.a.b.w.i_2 {
    public final String token;

    public TokenGetRequest(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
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
        // Fixed job value; EditMessageRequest builds the same form but sends "edit" and extra
        // fields.
        params.put("job","get");
        return params;
    }

}
