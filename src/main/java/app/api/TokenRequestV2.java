package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying one form field, "token", sent URL-encoded.
 */
public class TokenRequestV2 extends d.a.b.w.i_2 {
    public final String token;

    public TokenRequestV2(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> l() {
        // A new map per call; a null token is kept as a null value.
        final HashMap<String, String> params = new HashMap<>();
        TokenRequestV2 tokenrequestV2 = this;
        params.put("token", tokenrequestV2.token);
        return params;
    }

}
