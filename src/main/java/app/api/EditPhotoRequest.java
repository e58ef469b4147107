package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request carrying token and photo, with job fixed to "edit".
 */
public class EditPhotoRequest extends StringRequest {

    public final String token;
    public final String photo;

    public EditPhotoRequest(ApiClient ApiClientClass, int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener, String token, String photo) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.photo = photo;
    }

    //And this method will return header that we need to send for our api:
    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    //And this method will return the requered params:
    @Override
    public Map<String, String> getParams() {
        // HashMap accepts null values, so a null token or photo is put as-is; key order is
        // unspecified.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("photo", photo);
        params.put("job", "edit");
        return params;
    }
}
