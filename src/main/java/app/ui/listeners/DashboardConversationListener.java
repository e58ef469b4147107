/*
 * Handles taps on the dashboard's conversation list. A tap opens the chat using details from the
 * conversation and the current user. A long tap asks for confirmation before deleting.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.adapters.ConversationAdapter;

public class DashboardConversationListener
        implements ConversationAdapter.ConversationListener {

    public final DashboardActivity dashboardActivity;

    public DashboardConversationListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onConversationClick(Conversation conversation) {
        // Arguments in order: conversation id, current user id, conversation profile, current user
        // photo, conversation name.
        ChatActivity.openChat(dashboardActivity, conversation.getId(), dashboardActivity.currentUser.getId(), conversation.getProfile(), dashboardActivity.currentUser.getPhoto(), conversation.getName());
    }

    @Override
    public void onConversationLongClick(Conversation conversation) {
        // The confirm listener holds this object and the conversation, which gives later steps
        // access to the dashboard.
        dashboardActivity.loadingDialog.showConfirm("آیا از حذف این گفتگو مطمئن هستید؟", dashboardActivity, new ConversationSelectListener(this, conversation));
    }
}
