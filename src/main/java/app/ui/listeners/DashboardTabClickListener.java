/*
 * A click handler that reloads the user profile through the held dashboard on every tap. It
 * ignores the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

public final class DashboardTabClickListener implements View.OnClickListener {
    /**
     * The only state kept, read on each click.
     */
    public final DashboardActivity dashboardActivity;

    public DashboardTabClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing here stops repeated taps from calling loadUserProfile again.
        this.dashboardActivity.loadUserProfile();
    }
}
