package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends phone and birth date as four form fields: "phone", "bday", "bmonth" and "byear".
 */
public class PhoneBirthdateRequest extends d.a.b.w.i_2 {
    public final String phone;
    public final String birthDay;
    public final String birthMonth;
    public final String birthYear;

    public PhoneBirthdateRequest(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String phone, String birthDay, String birthMonth, String birthYear) {
        super(method, url, listener, errorListener);
        this.phone = phone;
        this.birthDay = birthDay;
        this.birthMonth = birthMonth;
        this.birthYear = birthYear;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> l() {
        // Date parts are passed through as strings with no range or format check, and null values
        // are kept.
        final HashMap<String, String> params = new HashMap<>();
        PhoneBirthdateRequest phoneBirthdateRequest = this;
        params.put("phone", phoneBirthdateRequest.phone);
        params.put("bday", phoneBirthdateRequest.birthDay);
        params.put("bmonth", phoneBirthdateRequest.birthMonth);
        params.put("byear", phoneBirthdateRequest.birthYear);

        return params;
    }

}
