/*
 * Writes the gender switch's state into the dashboard's genderFilter as a string.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.dalteren.app.Activities.DashboardActivity;

public final class GenderSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the field that the switch writes.
     */
    public final DashboardActivity activity;

    /**
     * Runs only when the switch changes, so genderFilter keeps its earlier value until the first
     * toggle.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // genderFilter uses the same string scheme: checked gives "2" and unchecked gives "1".
        activity.genderFilter = z ? "2" : "1";
    }

    public GenderSwitchListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }
}
