/*
 * Confirmation handler for deleting a conversation: once the user confirms, it shows the progress
 * dialog and asks the API service to delete the conversation by its id with the stored user token.
 * The reply goes to ConversationMessageCallback, which gets the same listener and conversation.
 */
package app.ui.listeners;

import com.dalteren.app.Models.Conversation;

import app.jalali.ProgressDialogManager;

public final class ConversationDeleteCallback implements ProgressDialogManager.ConfirmCallback {
    public final ConversationActionsListener parent;
    public final Conversation conversation;

    public ConversationDeleteCallback(ConversationActionsListener parent, Conversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public void onConfirm() {
        parent.holder.activity.loadingDialog.showProgress(parent.holder.activity);
        parent.holder.activity.apiService.deleteConversation(
                parent.holder.activity.databaseHelper.getUserToken(),
                conversation.getId(), parent.holder.activity, new ConversationMessageCallback(parent, conversation)
        );
    }
}
