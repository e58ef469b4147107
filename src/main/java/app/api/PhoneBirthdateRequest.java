/*
 * Volley StringRequest that sends a phone number and a birth date split into day, month and year
 * as the form-encoded fields phone, bday, bmonth and byear. The reply string goes to the listener
 * passed to the constructor.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PhoneBirthdateRequest extends StringRequest {
    public final String phone;
    /**
     * The day, month and year are kept as separate strings and sent exactly as given. Nothing here
     * checks their format or range.
     */
    public final String birthDay;
    public final String birthMonth;
    public final String birthYear;

    public PhoneBirthdateRequest(ApiClient apiClient, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String birthDay, String birthMonth, String birthYear) {
        super(method, url, listener, errorListener);
        this.phone = phone;
        this.birthDay = birthDay;
        this.birthMonth = birthMonth;
        this.birthYear = birthYear;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call. Volley encodes it into the body only for
        // body-carrying methods such as POST. For example, day "5", month "11" and year "2000"
        // become bday=5, bmonth=11 and byear=2000, in HashMap order rather than insertion order.
        final HashMap<String, String> params = new HashMap<>();
        PhoneBirthdateRequest phoneBirthdateRequest = this;
        params.put("phone", phoneBirthdateRequest.phone);
        params.put("bday", phoneBirthdateRequest.birthDay);
        params.put("bmonth", phoneBirthdateRequest.birthMonth);
        params.put("byear", phoneBirthdateRequest.birthYear);

        return params;
    }

}
