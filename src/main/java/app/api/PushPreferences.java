/*
 * Reads the push-notification switch from the app-private SharedPreferences file named "push".
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {

    public SharedPreferences prefs;

    public PushPreferences(Context context) {
        prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public boolean isPushNotificationEnabled() {
        // Defaults to true when the key was never written.
        return prefs.getBoolean("pushNotification", true);
    }

}
