/*
 * Volley StringRequest that sends a Firebase token and a text as two form-encoded fields. The
 * reply string goes to the listener passed to the constructor, and failures go to the error
 * listener.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FirebaseTextRequest extends StringRequest {
    public final String firebaseToken;
    public final String text;

    public FirebaseTextRequest(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String firebaseToken, String text) {
        super(method, url, listener, errorListener);
        this.firebaseToken = firebaseToken;
        this.text = text;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    /**
     * A fresh map is built on each call. Volley encodes it into the body only for body-carrying
     * methods such as POST. For example, token "a" and text "hi" become firebase=a and text=hi, in
     * HashMap order.
     */
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("firebase", this.firebaseToken);
        params.put("text", this.text);
        return params;
    }

}
