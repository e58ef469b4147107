package app.api;

import android.os.Handler;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes is_force and min_version to the update checker. Server failures and parse errors produce
 * no callback at all.
 */
public final class VersionCheckListener implements Response.Listener {
    public final ApiClient.VersionCheckCallback listener;

    public VersionCheckListener(ApiClient.VersionCheckCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Object objectResponse) {
        final String response = (String) objectResponse;
        // Posted before parsing, so ClearRequestFlag runs 7 s later on every path.
        new Handler().postDelayed(ClearRequestFlag.INSTANCE, 7000L);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("ok") == true) {
                boolean isForce = json.getBoolean("is_force");
                // The next line casts the listener to AppUpdateChecker. Any other callback throws
                // ClassCastException, uncaught here.
                int minVersion = json.getInt("min_version");
                ((app.ui.listeners.AppUpdateChecker) listener).onVersionChecked(isForce, minVersion);
            } else {
                // the update checker ignores failures
                json.getString("msg");
            }
        } catch (JSONException e) {
            // the update checker ignores failures
        }
    }
}
