/*
 * Handles the API reply for a conversation: the loading dialog is dismissed and the message shown
 * either way, and on success the conversation is deleted locally and the dashboard list refreshed.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.api.ApiClient;

public class ConversationMessageCallback implements ApiClient.Callback {
    public final ConversationActionsListener parent;
    public final Conversation conversation;

    public ConversationMessageCallback(ConversationActionsListener parent, Conversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(boolean isSuccess, Object data) {
        // data must be a String here; any other type throws ClassCastException before the dialog
        // is dismissed.
        String message = (String) data;
        parent.holder.activity.loadingDialog.scheduleDismiss();
        Toast.makeText(parent.holder.activity, message, Toast.LENGTH_SHORT).show();
        // onSuccess can still carry isSuccess false, in which case the stored conversation and
        // list stay as they are.
        if (isSuccess) {
            parent.holder.activity.databaseHelper.deleteConversation(conversation.getId());
            DashboardActivity.refreshConversationList(parent.holder.activity);
        }
    }

    @Override
    public void onFailure(String message) {
        parent.holder.activity.loadingDialog.scheduleDismiss();
        Toast.makeText(parent.holder.activity, message, Toast.LENGTH_SHORT).show();
    }
}
