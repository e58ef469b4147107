/*
 * After a seen request succeeds, sets the held message's status to seen and writes it back to the
 * local cache through dbHelper. Failures leave the message as it was.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;

import app.api.ApiClient;

public class MessageSeenCallback implements ApiClient.Callback {
    public final ChatActivity activity;
    public final ChatMessage message;

    public MessageSeenCallback(ChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        String response = (String) res;
        message.setStatus(ChatMessage.STATUS_SEEN);
        activity.dbHelper.cacheMessage(message);
    }

    @Override
    public void onFailure(String message) {
        // ignored
    }
}
