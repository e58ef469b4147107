/*
 * Opens the settings screen from the dashboard, then calls the activity's closeEndDrawer so the
 * drawer is shut when the user comes back.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    
    public SettingsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        activity.closeEndDrawer();
    }
}
