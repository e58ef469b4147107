/*
 * A click handler that asks the dashboard to show its filter dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Read on each click; a tap always shows the filter dialog again.
     */
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        // Only delegates to showFilterDialog and holds no state of its own.
        activity.showFilterDialog();
    }

    public FilterClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }
}
