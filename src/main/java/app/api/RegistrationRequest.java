/*
 * Volley string request for a sign-up form: thirteen constructor strings, from username and
 * password through to photo, are kept in final fields and sent as form fields by getParams, with
 * getHeaders adding a form-encoded Content-Type. It uses the same profile keys as
 * ProfileSetupRequest but adds username, password and type, and has no code field.
 */
package app.api;

import app.util.ViewInflater;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends StringRequest {
    public final String username;
    public final String phone;
    public final String password;
    public final String gender;
    public final String type;
    public final String name;
    public final String province;
    public final String city;
    public final String birthDay;
    public final String birthMonth;
    public final String birthYear;
    public final String description;
    public final String photo;

    /**
     * The thirteen String parameters bind by position, so two swapped arguments still compile;
     * keep each call's order matching this list.
     */
    public RegistrationRequest(ApiClient client, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String user,String phone,String password,String gender,String type,String name,String province,String city,String bday,String bmonth,String byear,String desc,String photo) {
        super(method, url, listener, errorListener);
        this.username = user;
        this.phone = phone;
        this.password = password;
        this.gender = gender;
        this.type = type;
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


    /**
     * Example: birthYear "1990" and description "hi" go out as byear=1990 and desc=hi; values are
     * sent exactly as stored, without trimming.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("phone", this.phone);
        params.put("password", this.password);
        params.put("gender", this.gender);
        params.put("type", this.type);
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
