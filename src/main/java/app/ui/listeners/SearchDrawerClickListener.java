/*
 * Click handler tied at construction to one dashboard; the clicked view is ignored and the
 * dashboard's openEndDrawer does the work.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

public final class SearchDrawerClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public SearchDrawerClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The floating button does nothing but open the activity's end drawer.
        activity.openEndDrawer();
    }
}
