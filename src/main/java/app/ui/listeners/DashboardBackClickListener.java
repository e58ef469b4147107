package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * A click clears the dashboard's search filters; the clicked view is not used.
 */
public final class DashboardBackClickListener
        implements View.OnClickListener {
    private final DashboardActivity activity;

    public DashboardBackClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        this.activity.resetSearchFilters();
    }
}
