/*
 * Builds and queues a POST to the server's getMessages endpoint. It reads the user token, the
 * conversation's userId and the id of the last message the activity already holds, then sends them
 * with a fixed "0" argument. The reply goes to ChatLoadCallback, wrapped in a list-response
 * listener and a connection-error listener.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;

import app.api.ApiClient;
import app.api.ConnectionErrorListener8;
import app.api.ConversationContactPostRequest;
import app.api.ListResponseListenerV2;
import app.util.ViewInflater;

public final class ChatLoadRunnable implements Runnable {
    public final ChatActivity activity;
    
    public ChatLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // "-1" is sent when the activity holds no messages; otherwise the id of the list's last
        // element replaces it, e.g. with three messages, the id at index 2.
        String lastMessageId = "-1";
        
        if (activity.messages.size() != 0) {
            lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
        }
        
        ApiClient api = activity.chatApi;
        String token = activity.dbHelper.getUserToken();
        String userId = activity.userId;
        String lastId = lastMessageId;
        ChatLoadCallback callback = new ChatLoadCallback(activity);
        
        // Refreshes the base URL before it is read to build the endpoint address below.
        api.updateBaseUrl(activity);
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "getMessages");
        
        ApiClient.requestPending = true;
        
        // request method 1 is POST
        ConversationContactPostRequest request = new ConversationContactPostRequest(
                api,
                1,
                url,
                new ListResponseListenerV2(api, callback),
                new ConnectionErrorListener8(callback),
                token, userId, lastId, "0");
        
        api.enqueue(request, activity);
    }
}
