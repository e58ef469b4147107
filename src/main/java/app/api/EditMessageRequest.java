/*
 * Volley string request that edits a message: it carries a token, a message value and new text,
 * sends them as URL-encoded form fields with job set to edit, and hands the server's reply string
 * to the given listeners.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EditMessageRequest extends StringRequest {
    public final String token;
    public final String message;
    public final String text;

    public EditMessageRequest(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token, String message, String text) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.message = message;
        this.text = text;
    }

    // request headers
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    // form parameters
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("message", message);
        params.put("text", text);
        // Unlike the caller-supplied fields, job is fixed here, so every instance of this request
        // is an edit.
        params.put("job","edit");
        return params;
    }

}
