/*
 * Click handler that starts UserListActivity with type 1, whatever view was clicked. The dashboard
 * given at construction is the first argument of UserListActivity.start.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.UserListActivity;

/** Opens the user list with type 1. */
public final class VisitsClickListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public VisitsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity target = this.activity;
        // The second argument selects the list type. This button always passes type 1.
        UserListActivity.start(target, 1);
    }
}
