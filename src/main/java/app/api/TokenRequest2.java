package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying one form field, "token", sent with a URL-encoded content type.
 */
public class TokenRequest2 extends d.a.b.w.i_2 {
    public final String token;

    public TokenRequest2(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> l() {
        // A new map is built on every call; a null token is stored as a null value.
        final HashMap<String, String> params = new HashMap<>();
        TokenRequest2 tokenRequest2 = this;
        params.put("token", tokenRequest2.token);
        return params;
    }

}
