/*
 * Volley string request that sends a token and an id as form fields. The caller chooses the HTTP
 * method, URL and both listeners. The ApiClient argument is not stored.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ContactIdPostRequest extends StringRequest {
    public final String token, id;

    public ContactIdPostRequest(ApiClient client, int method, final String url,
                                Response.Listener<String> responseListener,
                                Response.ErrorListener errorListener,
                                final String token, final String id) {
        super(method, url, responseListener, errorListener);
        this.token = token;
        this.id = id;

    }


    /**
     * A new map is built on every call. Changing the returned map therefore never affects later
     * requests.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Volley reads this map when it builds a request body, URL-encoding each key and value. For
     * example, id "12" becomes the body pair id=12.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("id", id);
        return params;
    }


}
