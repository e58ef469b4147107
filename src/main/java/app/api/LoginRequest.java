package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded login request that sends username, password and firebase as string fields.
 */
public class LoginRequest extends d.a.b.w.i_2 {
    public final String username;
    public final String password;
    public final String firebase;

    public LoginRequest(ApiClient client, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener,String user,String password,String firebase) {
        super(method, url, listener, errorListener);
        this.username = user;
        this.password = password;
        this.firebase = firebase;
    }
    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }


    @Override
    public Map<String, String> l() {
        // The keys must match the server's field names. The constructor's user argument is sent as
        // "username".
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("firebase", this.firebase);
        return params;
    }
}
