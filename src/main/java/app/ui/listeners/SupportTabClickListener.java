/*
 * Click handler that always calls the dashboard's setTabState with 5 and -2, whatever view was
 * clicked; the dashboard is fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/** Shows tab 5, the new-ticket form. */
public final class SupportTabClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public SupportTabClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setTabState(5, -2);
    }
}
