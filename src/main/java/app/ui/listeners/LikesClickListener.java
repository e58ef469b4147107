/*
 * A click handler that starts UserListActivity from the dashboard with the constant 3.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.UserListActivity;

/**
 * Opens UserListActivity from the dashboard, passing the fixed argument 3 to its start method.
 */
public final class LikesClickListener implements View.OnClickListener {
    /**
     * Used as the starting context on each click.
     */
    public final  DashboardActivity activity;
    
    
    public LikesClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        // BlocksClickListener makes the same call with 2.
        UserListActivity.start(activity, 3);
    }
}
