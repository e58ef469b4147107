/*
 * Volley string request with a form Content-Type header and no form fields. Only the method, URL
 * and listeners passed to the constructor shape the request. The ApiClient argument is not kept.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EmptyPostRequest extends StringRequest {


    public EmptyPostRequest(ApiClient client, int method, final String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }


    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Because the map is empty, any body Volley builds from it is empty too.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }


}
