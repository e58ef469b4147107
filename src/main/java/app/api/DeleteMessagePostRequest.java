/*
 * Volley string request that sends the caller's token and message as form fields. A constant job
 * field with the value "delete" is added to every request of this class. The ApiClient argument is
 * not stored.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeleteMessagePostRequest extends StringRequest {
    public final String token, message;

    public DeleteMessagePostRequest(ApiClient client, int method, final String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final String token, final String message) {
        super(method, url, responseListener, errorListener);
        this.token = token;
        this.message = message;
    }


    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("message", message);
        // This is the only field that does not come from the caller. It is the same for every
        // instance.
        params.put("job", "delete");
        return params;
    }


}
