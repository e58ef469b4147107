package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

public final class DashboardClickListener2 implements View.OnClickListener {
    public final DashboardActivity activity;
    
    public DashboardClickListener2(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the end drawer. The settings and ticket listeners close it again after navigating.
        activity.openEndDrawer();
    }
}
