package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends only the token with a fixed job field.
 */
public class DeleteRequest extends d.a.b.w.i_2 {

    public final String token;

    public DeleteRequest(ApiClient client, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener,String token) {
        super(method, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }


    @Override
    public Map<String, String> l() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        // The job field is always "delete", and callers cannot change it.
        params.put("job", "delete");
        return params;
    }
}
