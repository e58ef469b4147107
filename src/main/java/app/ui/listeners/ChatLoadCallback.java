/*
 * Receives the result of the chat-message fetch. A successful result's message list is handed to
 * the UI thread through SaveMessagesRunnable, and in every outcome the activity's message-load
 * thread is interrupted.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;

import java.util.List;

import app.api.ApiClient;

public class ChatLoadCallback implements ApiClient.Callback {
    public final ChatActivity activity;

    public ChatLoadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        // The cast happens before success is checked, so the result is expected to be a message
        // list or null.
        List<ChatMessage> cache = (List<ChatMessage>) res;
        if (success)
            activity.runOnUiThread(new SaveMessagesRunnable(this, cache));
        activity.messageLoadThread.interrupt();
    }

    @Override
    public void onFailure(String message) {
        activity.messageLoadThread.interrupt();
    }
}
