package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.jalali.ProgressDialogManager;

/** Deletes the conversation once the user confirms. */
public final class ConversationSelectListener implements ProgressDialogManager.ConfirmCallback {

    /** The conversation list callback this listener belongs to. */
    public final DashboardConversationListener parent;

    /** The conversation to delete. */
    public final Conversation conversation;

    /**
     * Creates a new instance.
     *
     * @param parent the conversation list callback this listener belongs to.
     * @param conversation the conversation to delete.
     */
    public ConversationSelectListener(DashboardConversationListener parent, Conversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public final void onConfirm() {
        DashboardConversationListener target = this.parent;
        Conversation selected = this.conversation;
        DashboardActivity activity = target.dashboardActivity;
        // Progress is shown before the delete call is made.
        activity.loadingDialog.showProgress(activity);
        activity = target.dashboardActivity;
        // The token comes from local storage. ConversationDeleteCallback2 receives both the parent
        // and the conversation for handling the server's answer.
        activity.apiService.deleteConversation(activity.databaseHelper.getUserToken(), selected.getId(), target.dashboardActivity, new ConversationDeleteCallback2(target, selected));
    }
}
