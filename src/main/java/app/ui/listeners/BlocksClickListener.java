/*
 * A click handler that starts UserListActivity from the dashboard with the constant 2.
 * LikesClickListener makes the same call with 3.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.UserListActivity;

public final class BlocksClickListener implements View.OnClickListener {

    /**
     * Used as the starting context at click time. It is held for as long as the listener lives.
     */
    public final DashboardActivity dashboardActivity;

    @Override
    public final void onClick(View view) {
        // Always opens UserListActivity from the dashboard with 2 as the second argument.
        UserListActivity.start(dashboardActivity, 2);
    }

    public BlocksClickListener(DashboardActivity dashboardActivity2) {
        dashboardActivity = dashboardActivity2;
    }
}
