package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends token and message with job fixed to "delete". The client constructor argument is not
 * stored.
 */
public class DeleteMessagePostRequest extends d.a.b.w.i_2 {
    public final String token, message;

    public DeleteMessagePostRequest(ApiClient client, int method, final String url, d.a.b.p.b_2 responseListener, d.a.b.p.a_2 errorListener, final String token, final String message) {
        super(method, url, responseListener, errorListener);
        this.token = token;
        this.message = message;
    }


    @Override
    public Map<String, String> k() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> l() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("message", message);
        // Constant for every instance, so callers cannot choose another job value.
        params.put("job", "delete");
        return params;
    }


}
