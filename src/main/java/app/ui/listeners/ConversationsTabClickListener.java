/*
 * Sends every click to loadConversations on the held dashboard. The view argument is ignored and
 * nothing is cached, so each tap starts its own load.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/** Opens the conversations tab: the cached list, then the server's. */
public final class ConversationsTabClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public ConversationsTabClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadConversations();
    }
}
