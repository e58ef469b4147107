/*
 * Dashboard handler for conversation rows. A tap opens ChatActivity for the conversation, using
 * the signed-in user held by the activity. A long press asks for confirmation before any delete.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import app.adapters.ConversationAdapter;

public class DashboardConversationListener2 implements
        ConversationAdapter.ConversationListener {

    public final DashboardActivity activity;

    public DashboardConversationListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConversationClick(Conversation conversation) {
        // The arguments are the conversation id, the current user's id, the conversation's
        // profile, the current user's photo and the conversation name, in that order.
        ChatActivity.openChat(activity,
                conversation.getId(),
                activity.currentUser.getId(),
                conversation.getProfile(),
                activity.currentUser.getPhoto(),
                conversation.getName());
    }

    @Override
    public void onConversationLongClick(Conversation conversation) {
        // The long press only shows a confirm prompt. ConversationDeleteListener receives this
        // listener and the conversation for whatever follows the answer.
        activity.loadingDialog.showConfirm("آیا از حذف این گفتگو مطمئن هستید؟", activity,
                new ConversationDeleteListener(this,conversation));
    }
}
