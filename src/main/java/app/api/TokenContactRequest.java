package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends the token and a contact value, with no job field.
 */
public class TokenContactRequest extends d.a.b.w.i_2 {
    public final String token;
    public final String contact;

    public TokenContactRequest(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String token, String contact) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.contact = contact;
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
        // A null contact goes into the map unchanged, since HashMap accepts null values.
        params.put("contact", contact);
        return params;
    }

}
