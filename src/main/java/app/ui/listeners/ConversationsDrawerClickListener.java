/*
 * A click handler that only calls the dashboard's openEndDrawer. OpenDrawerClickListener and
 * PlansDrawerClickListener make the same call.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

public final class ConversationsDrawerClickListener implements View.OnClickListener {
    /**
     * Held for as long as the listener lives and read on each click.
     */
    public final DashboardActivity activity;
    
    public ConversationsDrawerClickListener(DashboardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the end drawer. The settings and ticket listeners close it again after navigating.
        activity.openEndDrawer();
    }
}
