package app.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the firebase token under the key "firebase" and the message under "text".
 */
public class FirebaseTextRequest extends d.a.b.w.i_2 {
    public final String firebaseToken;
    public final String text;

    public FirebaseTextRequest(ApiClient apiClient, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a_2 errorListener, String firebaseToken, String text) {
        super(method, url, listener, errorListener);
        this.firebaseToken = firebaseToken;
        this.text = text;
    }

    @Override
    public Map<String, String> k() {
        return d.a.a.a.a_2.f("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map<String, String> l() {
        // The keys differ from the field names: the map uses "firebase", not "firebaseToken".
        final HashMap<String, String> params = new HashMap<>();
        params.put("firebase", this.firebaseToken);
        params.put("text", this.text);
        return params;
    }

}
