/*
 * Saves the dashboard's push notification switch into the settings manager's preferences under the
 * key "pushNotification", and confirms each stored change with a short toast whose text depends on
 * the new state.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final  DashboardActivity activity;
    
    
    public NotificationToggleListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    
    
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Comparing with the stored value first means a setChecked that matches the saved setting
        // writes nothing and shows no toast.
        if (isChecked != activity.settingsManager.isPushNotificationEnabled()) {
            SharedPreferences.Editor editor = activity.settingsManager.prefs.edit();
            editor.putBoolean("pushNotification", isChecked);
            // apply() writes to disk asynchronously, but the in-memory preferences hold the new
            // value at once, so the next isPushNotificationEnabled check sees it.
            editor.apply();
            Toast.makeText(activity,
                    isChecked ? "\u0627\u0639\u0644\u0627\u0646 \u0647\u0627 \u0641\u0639\u0627\u0644 \u0634\u062f\u0646\u062f"
                    : "\u062a\u0645\u0627\u0645\u06cc \u0627\u0639\u0644\u0627\u0646 \u0647\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f\u0646\u062f",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
