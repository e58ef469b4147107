package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request with two string fields, "token" and "id".
 */
public class TokenIdRequestV3 extends d.a.b.w.i_2 {
    public final String token;
    public final String id;

    public TokenIdRequestV3(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token, String id) {
      super(method, url, listener, errorListener);
        this.token = token;
        this.id = id;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> l() {
        // Built anew on every call; null values for token or id are stored as they are.
        final HashMap<String, String> params = new HashMap<>();
        TokenIdRequestV3 tokenidRequestV3 = this;
        params.put("token", tokenidRequestV3.token);
        params.put("id", tokenidRequestV3.id);

        return params;
    }

}
