package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.LoginSMSActivity;

/** Clears the local data and returns to the login screen. */
public final class DashboardLogoutListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public DashboardLogoutListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity target = this.activity;
        // The local tables (all but the push token and apilink) are cleared before the login
        // screen starts. The next session therefore finds no previous user or cached data.
        target.databaseHelper.clearUser();
        target.databaseHelper.clearMessages();
        target.databaseHelper.clearConversations();
        target.databaseHelper.clearChatTickets();
        target.databaseHelper.clearCachedMessages();

        target.startActivity(new Intent(target, LoginSMSActivity.class));
        // finish removes the dashboard, so going back from the login screen does not return here.
        target.finish();
    }
}
