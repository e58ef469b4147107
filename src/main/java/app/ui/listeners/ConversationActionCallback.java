/*
 * Handles an ApiClient response about one conversation from the dashboard. Both outcomes close the
 * loading dialog and toast the returned text. Only a true result also deletes the conversation
 * from the local database and refreshes the dashboard list.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.api.ApiClient;

public class ConversationActionCallback implements ApiClient.Callback {
    public final Conversation conversation;

    public ConversationActionCallback(DashboardConversationListener2 dashboard,Conversation conversation) {
        this.dashboard=dashboard;
        this.conversation=conversation;
    }

    public final DashboardConversationListener2 dashboard;

    @Override
    public void onSuccess(boolean result, Object data) {
        // The cast requires the response data to be a String; any other type throws
        // ClassCastException before the dialog is dismissed.
        String message = (String) data;
        dashboard.activity.loadingDialog.scheduleDismiss();
        Toast.makeText(dashboard.activity, message, Toast.LENGTH_SHORT).show();
        // A false result still shows the server's message but leaves the local conversation and
        // the list untouched.
        if (result) {
            dashboard.activity.databaseHelper.deleteConversation(
                    conversation.getId());
            DashboardActivity.refreshConversationList(dashboard.activity);
        }    }

    @Override
    public void onFailure(String error) {
        // Failure only reports the error text; no local data changes.
        dashboard.activity.loadingDialog.scheduleDismiss();
        Toast.makeText(dashboard.activity, error, Toast.LENGTH_SHORT).show();
    }
}
