package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request with two string fields, "token" and "id".
 */
public class TokenIdRequest2 extends d.a.b.w.i_2 {
    public final String token;
    public final String id;

    public TokenIdRequest2(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token, String id) {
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
        // A fresh map is built per call; null token or id values are kept, not dropped.
        final HashMap<String, String> params = new HashMap<>();
        TokenIdRequest2 tokenidRequest2 = this;
        params.put("token", tokenidRequest2.token);
        params.put("id", tokenidRequest2.id);

        return params;
    }

}
