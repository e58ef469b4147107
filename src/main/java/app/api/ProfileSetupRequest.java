/*
 * Volley string request carrying a profile form: the eleven constructor strings are stored in
 * final fields and emitted by getParams under short server keys, with getHeaders supplying a
 * form-encoded Content-Type. Field names differ from wire keys for the birth date and description
 * (birthDay to bday, birthMonth to bmonth, birthYear to byear, description to desc), so renaming a
 * field leaves the request unchanged, while renaming a key changes what the server receives.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfileSetupRequest extends StringRequest {
    public final String phone;
    public final String code;
    public final String gender;
    public final String name;
    public final String province;
    public final String city;
    /**
     * Day, month and year stay three separate strings; no date parsing or range check happens
     * here.
     */
    public final String birthDay;
    public final String birthMonth;
    public final String birthYear;
    public final String description;
    /**
     * Goes out as an ordinary string form field, not as a multipart file part.
     */
    public final String photo;

    public ProfileSetupRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String phone,String code,String gender,String name,String province,String city,String bday,String bmonth,String byear,String desc,String photo) {
        super(method, url, listener, errorListener);
        this.phone = phone;
        this.code = code;
        this.gender = gender;
        this.name = name;
        this.province = province;
        this.city = city;
        this.birthDay = bday;
        this.birthMonth = bmonth;
        this.birthYear = byear;
        this.description = desc;
        this.photo = photo;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ViewInflater.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }


    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", this.phone);
        params.put("code", this.code);
        params.put("gender", this.gender);
        params.put("name", this.name);
        params.put("province", this.province);
        params.put("city", this.city);
        params.put("bday", this.birthDay);
        params.put("bmonth", this.birthMonth);
        params.put("byear", this.birthYear);
        params.put("desc", this.description);
        params.put("photo", this.photo);
        return params;
    }
}
