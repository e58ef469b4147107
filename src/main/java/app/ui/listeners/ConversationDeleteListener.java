package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.jalali.ProgressDialogManager;

/** Deletes the conversation once the user confirms. */
public final class ConversationDeleteListener implements ProgressDialogManager.ConfirmCallback {

    /** The conversation list callback this listener belongs to. */
    public final DashboardConversationListener2 parent;
    /** The conversation to delete. */
    public final Conversation conversation;

    /**
     * Creates a new instance.
     *
     * @param parent the parent component this implementation delegates to
     * @param conversation the conversation to delete.
     */
    public ConversationDeleteListener(DashboardConversationListener2 parent, Conversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public final void onConfirm() {
        DashboardConversationListener2 target = this.parent;
        Conversation selected = this.conversation;
        DashboardActivity activity = target.activity;
        // Progress is shown before the delete call is made.
        activity.loadingDialog.showProgress(activity);
        activity = target.activity;
        // The token comes from local storage. ConversationActionCallback receives both the parent
        // and the conversation for handling the server's answer.
        activity.apiService.deleteConversation(activity.databaseHelper.getUserToken(), selected.getId(), target.activity, new ConversationActionCallback(target, selected));
    }
}
