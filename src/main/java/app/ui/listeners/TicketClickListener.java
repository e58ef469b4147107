/*
 * Opens the ticket screen from the dashboard, then calls the activity's closeEndDrawer so the
 * drawer is shut when the user comes back.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.TicketActivity;

public final class TicketClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    
    public TicketClickListener(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TicketActivity.class));
        activity.closeEndDrawer();
    }
}
