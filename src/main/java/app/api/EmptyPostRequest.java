package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with no parameters; only the Content-Type header is set. client is not stored.
 */
public class EmptyPostRequest extends d.a.b.w.i_2 {


    public EmptyPostRequest(ApiClient client, int method, final String url, d.a.b.p.b_2 responseListener, d.a.b.p.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
    }


    @Override
    public Map<String, String> k() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> l() {
        // Always empty: this request sends no key/value pairs.
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }


}
