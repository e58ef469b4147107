package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * Forwards any click to DashboardActivity.openEndDrawer. The clicked view is not used.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final  DashboardActivity activity;
    
    
    public DashboardClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.openEndDrawer();
    }
}
