/*
 * Volley string request that sends a report as a form-encoded body. getHeaders declares the form
 * content type, and getParams supplies the token, description, title and guy fields plus a fixed
 * job entry. The caller's listener and errorListener receive the raw string response or the
 * failure.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends StringRequest {

    public final String token;
    public final String description;
    public final String title;
    public final String guy;

    public ReportRequest(ApiClient ApiClientClass, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, String token, String description,
                         String title, String guy) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.description = description;
        this.title = title;
        this.guy = guy;
    }

    //And this method will return header that we need to send for our api:
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    //And this method will return the requered params:
    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body and URL-encodes each pair; the four caller
        // fields are sent exactly as given, and job is always "report" whatever the input.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("description", description);
        params.put("title", title);
        params.put("guy", guy);
        params.put("job", "report");
        return params;
    }
}
