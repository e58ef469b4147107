/*
 * Volley string request that sends exactly two form fields, token and id, with a form-encoded
 * Content-Type header; unlike JobTokenRequest it adds no job field.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenIdRequest extends StringRequest {

    public final String token;
    public final String id;

    public TokenIdRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String token,String id) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.id = id;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    /**
     * A fresh HashMap per call; pair order in the encoded body follows HashMap iteration, not
     * insertion.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("id", this.id);
        return params;
    }
}
