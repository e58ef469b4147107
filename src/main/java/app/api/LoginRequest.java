/*
 * Volley string request for a login call: the username, password and firebase strings given to the
 * constructor become three form fields, sent with a form-encoded Content-Type header.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String firebase;

    public LoginRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String user,String password,String firebase) {
        super(method, url, listener, errorListener);
        this.username = user;
        this.password = password;
        this.firebase = firebase;
    }
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    /**
     * Keys are fixed strings and values are sent exactly as stored, with no trimming or checks; a
     * new map is returned on every call.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("firebase", this.firebase);
        return params;
    }
}
