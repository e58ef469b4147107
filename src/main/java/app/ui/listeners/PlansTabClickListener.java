/*
 * Click handler that forwards every click on its view to the dashboard's loadPlans, whatever view
 * was clicked; the dashboard is fixed when the listener is built.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/** Loads the plans on the dashboard. */
public final class PlansTabClickListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public PlansTabClickListener(DashboardActivity activity) {
        // Final, so a listener always drives the same dashboard.
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the plans are reloaded. Other dashboard sections are left as they are by this
        // listener.
        this.activity.loadPlans();
    }
}
