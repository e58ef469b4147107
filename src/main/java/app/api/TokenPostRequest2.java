package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose only parameter is "token". The client constructor argument is not stored.
 */
public class TokenPostRequest2 extends d.a.b.w.i_2 {
    public final String token;

    public TokenPostRequest2(ApiClient client, int method, final String url, d.a.b.p.b_2 responseListener, d.a.b.p.a_2 errorListener, final String token) {
        super(method, url, responseListener, errorListener);
        this.token = token;
    }


    @Override
    public Map<String, String> k() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Labels the key/value pairs from l() as form-encoded.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> l() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }


}
