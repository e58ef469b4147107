/*
 * A click handler that opens the dashboard's end drawer and ignores the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * A click opens the dashboard's end drawer.
 */
public final class PlansDrawerClickListener
        implements View.OnClickListener {
    /**
     * Read on each click.
     */
    private final DashboardActivity activity;

    public PlansDrawerClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        this.activity.openEndDrawer();
    }
}
