/*
 * Forwards each click to the dashboard's resetSearchFilters. The dashboard is fixed at
 * construction in a private final field, and no other state is kept.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * A click clears the dashboard's search filters; the clicked view is not used.
 */
public final class SearchTabClickListener
        implements View.OnClickListener {
    private final DashboardActivity activity;

    public SearchTabClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        this.activity.resetSearchFilters();
    }
}
