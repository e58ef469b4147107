/*
 * Handles taps on dashboard conversation rows: a tap opens the chat screen and a long press asks
 * for confirmation before deletion. Both reach the dashboard activity and its current user through
 * the shared holder.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.adapters.ConversationAdapter;

public class ConversationActionsListener implements ConversationAdapter.ConversationListener {

    public final DashboardConversationsCallback holder;

    public ConversationActionsListener(DashboardConversationsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConversationClick(Conversation conversation) {
        // Arguments go in this order: conversation id, current user's id, conversation profile,
        // current user's photo, conversation name.
        ChatActivity.openChat(holder.activity, conversation.getId(), holder.activity.currentUser.getId(), conversation.getProfile(), holder.activity.currentUser.getPhoto(), conversation.getName());
    }

    @Override
    public void onConversationLongClick(Conversation conversation) {
        DashboardActivity activity = holder.activity;
        // The callback gets this listener and the conversation, so the confirmed action can reach
        // the same dashboard activity and row.
        activity.loadingDialog.showConfirm("آیا از حذف این گفتگو مطمئن هستید؟", activity, new ConversationDeleteCallback(this, conversation));
    }
}
