/*
 * Volley string request sending token and tid as form fields together with a fixed job value of
 * single, plus a form-encoded Content-Type header.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class JobTokenRequest extends StringRequest {

    public final String token;
    public final String tid;

    public JobTokenRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String token,String tid) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.tid = tid;
    }
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    /**
     * Example: token "abc" and tid "7" give the pairs token=abc, tid=7 and job=single; their order
     * in the body follows HashMap iteration, not insertion.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("tid", this.tid);
        params.put("job", "single");
        return params;
    }
}
