package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request carrying token, description, title and guy, with job fixed to "report".
 */
public class ReportRequest extends d.a.b.w.i_2 {

    public final String token;
    public final String description;
    public final String title;
    public final String guy;

    public ReportRequest(ApiClient ApiClientClass, int method, String url, d.a.b.p.b_2 listener,
                         d.a.b.p.a_2 errorListener, String token, String description,
                         String title, String guy) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.description = description;
        this.title = title;
        this.guy = guy;
    }

    //And this method will return header that we need to send for our api:
    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    //And this method will return the requered params:
    @Override
    public Map<String, String> l() {
        // HashMap accepts null values, so any null field is put as-is; key order is unspecified.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("description", description);
        params.put("title", title);
        params.put("guy", guy);
        // The only value not taken from the constructor; every request of this class sends it.
        params.put("job", "report");
        return params;
    }
}
