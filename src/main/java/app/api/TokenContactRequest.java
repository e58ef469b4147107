/*
 * Volley string request carrying a token and a contact value as URL-encoded form fields. Unlike
 * the edit and get requests it adds no job field, and the reply string goes to the given
 * listeners.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TokenContactRequest extends StringRequest {
    public final String token;
    public final String contact;

    public TokenContactRequest(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token, String contact) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.contact = contact;
    }

    // request headers
    @Override
    public Map<String, String> getHeaders() {
        // Declares the form encoding that matches the key-value body built by getParams.
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    // form parameters
    @Override
    public Map<String, String> getParams() {
        // Both fields are sent as given, in a new map built on each call.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("contact", contact);
        return params;
    }

}
