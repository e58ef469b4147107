package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends a token and an id as string fields.
 */
public class TokenIdRequest extends d.a.b.w.i_2 {

    public final String token;
    public final String id;

    public TokenIdRequest(ApiClient client, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener,String token,String id) {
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
        // The keys must match the server's field names "token" and "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("id", this.id);
        return params;
    }
}
