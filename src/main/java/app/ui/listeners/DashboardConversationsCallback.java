/*
 * Receives the conversation list fetched for the dashboard. On success it closes the loading
 * dialog and puts the list in the activity's adapter, creating the adapter on the first load. It
 * then replaces the locally stored conversations with the list and asks the dashboard to refresh
 * when the store is not empty. On failure it closes the loading dialog and shows the server
 * message as a toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.adapters.ConversationAdapter;
import app.api.ApiClient;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.Conversation;

import java.util.List;

public class DashboardConversationsCallback implements ApiClient.Callback {

    public final DashboardActivity activity;

    public DashboardConversationsCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object data) {
        // The cast happens before anything else, so data that is not a List throws
        // ClassCastException here and the loading dialog stays open.
        List<Conversation> loadedConversations = (List<Conversation>) data;
        activity.loadingDialog.scheduleDismiss();
        if (activity.conversationAdapter == null) {
            activity.conversationAdapter = new ConversationAdapter(loadedConversations, new ConversationActionsListener(this));
        } else {
            // A new adapter already holds loadedConversations; only an older list is cleared.
            activity.conversationAdapter.conversations.clear();
        }
        activity.conversationAdapter.conversations = loadedConversations;
        activity.conversationAdapter.notifyDataSetChanged();
        // The store is cleared through clearConversationContacts before each loaded conversation
        // is saved, so it ends up matching this response.
        activity.databaseHelper.clearConversationContacts();
        for (Conversation conversation : loadedConversations) {
            activity.databaseHelper.saveConversation(conversation);
        }
        activity.conversationAdapter.notifyDataSetChanged();
        // An empty result still replaces the adapter list and the store; the toast only tells the
        // user there are no messages at the moment.
        if (loadedConversations.size() == 0) {
            Toast.makeText(activity, "شما در حال حاضر پیامی ندارید", Toast.LENGTH_SHORT).show();
        }
        // The refresh is decided from what the database returns after saving, not from
        // loadedConversations.
        if (activity.databaseHelper.getConversations().size() > 0) {
            DashboardActivity.refreshConversationList(activity);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
