/*
 * Volley string request whose only form field is the caller's token. The HTTP method, URL and both
 * listeners are passed straight to StringRequest. The ApiClient argument is not stored.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenPostRequest2 extends StringRequest {
    public final String token;

    public TokenPostRequest2(ApiClient client, int method, final String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final String token) {
        super(method, url, responseListener, errorListener);
        this.token = token;
    }


    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Labels the key/value pairs from getParams() as form-encoded.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * A fresh map is returned per call. Volley URL-encodes it into the body, so a token "a b" is
     * sent as token=a+b.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }


}
