/*
 * A Volley StringRequest that sends a phone number and a verification code as two form fields,
 * with a form-encoded Content-Type header.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeRequest extends StringRequest {
    public final String phone;
    public final String code;

    public VerifyCodeRequest(ApiClient apiClient, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String phone, String code) {
        super(method, url, responseListener, errorListener);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Map<String, String> getHeaders()  {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }
    @Override
    public Map<String, String> getParams() {
        // For methods that carry a body, Volley URL-encodes these into it. For example, phone "p"
        // and code "1234" give phone=p&code=1234, in HashMap order.
        Map<String, String> params = new HashMap<>();
        params.put("phone", this.phone);
        params.put("code", this.code);
        return params;
    }
}
