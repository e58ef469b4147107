/*
 * Keeps the dashboard's typeFilter in step with a switch. Each check change overwrites the field,
 * and nothing else is started here.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.dalteren.app.Activities.DashboardActivity;

public final class TypeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at construction; only its typeFilter is written.
     */
    public final DashboardActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Filter values are strings: checked gives "2" and unchecked gives "1".
        activity.typeFilter = z ? "2" : "1";
    }

    public TypeSwitchListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }
}
