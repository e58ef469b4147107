package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that sends the token and tid together with a fixed job field.
 */
public class JobTokenRequest extends d.a.b.w.i_2 {

    public final String token;
    public final String tid;

    public JobTokenRequest(ApiClient client, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener,String token,String tid) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.tid = tid;
    }
    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }


    @Override
    public Map<String, String> l() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("tid", this.tid);
        // The job field is always "single", and callers cannot change it.
        params.put("job", "single");
        return params;
    }
}
