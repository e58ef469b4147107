package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends token and id. The client constructor argument is not stored.
 */
public class ContactIdPostRequest extends d.a.b.w.i_2 {
    public final String token, id;

    public ContactIdPostRequest(ApiClient client, int method, final String url,
                                d.a.b.p.b_2 responseListener,
                                d.a.b.p.a_2 errorListener,
                                final String token, final String id) {
        super(method, url, responseListener, errorListener);
        this.token = token;
        this.id = id;

    }


    @Override
    public Map<String, String> k() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> l() {
        // Built fresh on each call. A null token or id is kept as a null value in the map.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("id", id);
        return params;
    }


}
