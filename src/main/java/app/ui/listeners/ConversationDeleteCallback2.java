/*
 * Handles the server reply to deleting a conversation from the dashboard. Both outcomes dismiss
 * the loading dialog and toast the server's message. Only a true success flag deletes the
 * conversation from the local database and refreshes the list.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.api.ApiClient;

public class ConversationDeleteCallback2 implements ApiClient.Callback {

    public final DashboardConversationListener dashboardHolder;

    public final Conversation conversation;

    public ConversationDeleteCallback2(DashboardConversationListener x, Conversation conversation) {
        dashboardHolder = x;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(boolean z, Object o) {
        // The result object is cast to String, so the reply must carry a String message.
        String str = (String) o;
        dashboardHolder.dashboardActivity.loadingDialog.scheduleDismiss();
        Toast.makeText(dashboardHolder.dashboardActivity, str, 0).show();
        // Local deletion follows the server's flag, so a refused delete leaves local data and the
        // list unchanged.
        if (z) {
            dashboardHolder.dashboardActivity.databaseHelper.deleteConversation(conversation.getId());
            DashboardActivity.refreshConversationList(dashboardHolder.dashboardActivity);
        }
    }
    @Override
    public void onFailure(String str) {
        dashboardHolder.dashboardActivity.loadingDialog.scheduleDismiss();
        Toast.makeText(dashboardHolder.dashboardActivity, str, 0).show();
    }
}
