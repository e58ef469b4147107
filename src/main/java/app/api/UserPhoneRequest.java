/*
 * Volley string request that sends the given username and phone as its only two form fields, with
 * a form-encoded Content-Type header.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserPhoneRequest extends StringRequest {
    public final String username;
    public final String phone;

    public UserPhoneRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String user,String phone) {
        super(method, url, listener, errorListener);
        this.username = user;
        this.phone = phone;
    }
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    /**
     * Example: username "user1" and phone "555" give the two pairs username=user1 and phone=555,
     * which Volley URL-encodes into the body.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("phone", this.phone);
        return params;
    }
}
