/*
 * A click handler that only calls the dashboard's openEndDrawer, as
 * ConversationsDrawerClickListener and PlansDrawerClickListener also do.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/** Opens the end drawer of the dashboard. */
public final class OpenDrawerClickListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public OpenDrawerClickListener(DashboardActivity activity) {
        // Only stored; the drawer is opened through this reference on each click.
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The drawer is opened by the activity. This listener keeps no state beyond the activity
        // reference.
        this.activity.openEndDrawer();
    }
}
