/*
 * A Volley StringRequest whose body is a form built from values given at construction. Volley
 * calls getHeaders and getParams while it sends the request. Every field is final, so one instance
 * always sends the same form.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request carrying the token and seven profile fields, with job fixed to "delete".
 */
public class EditProfileRequest extends StringRequest {

    /**
     * These are the form values; each is sent under the key of the same name.
     */
    public final String token;
    public final String name;
    public final String province;
    public final String city;
    public final String bday;
    public final String bmonth;
    public final String byear;
    public final String fav;

    /**
     * method, url and both listeners go straight to StringRequest. The eight strings are kept
     * unchanged and are read each time getParams runs.
     */
    public EditProfileRequest(ApiClient ApiClientClass, int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, String token, String name, String province,
                                String city, String bday, String bmonth, String byear, String fav) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.name = name;
        this.province = province;
        this.city = city;
        this.bday = bday;
        this.bmonth = bmonth;
        this.byear = byear;
        this.fav = fav;
    }

    //And this method will return header that we need to send for our api:
    @Override
    public Map<String, String> getHeaders() {
        // The Content-Type header is built through ViewInflater.mapOf from a single key and value.
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    //And this method will return the requered params:
    @Override
    public Map<String, String> getParams() {
        // HashMap accepts null values, so any null field is put as-is; key order is unspecified.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("name", name);
        params.put("province", province);
        params.put("city", city);
        params.put("bday", bday);
        params.put("bmonth", bmonth);
        params.put("byear", byear);
        params.put("fav", fav);
        // The only value not taken from the constructor; every request of this class sends it.
        params.put("job", "delete");
        return params;
    }
}
