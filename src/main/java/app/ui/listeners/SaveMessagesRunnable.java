/*
 * Walks a list of chat messages received for the open chat and caches each one in the local
 * database. Messages not already shown are added to the chat adapter, and the stored conversation
 * is updated with that message as its latest. The chat activity is reached through the
 * ChatLoadCallback holder, and an exception for one message is logged without stopping the rest.
 */
package app.ui.listeners;

import android.util.Log;

import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.Conversation;

import java.util.Iterator;
import java.util.List;

public final class SaveMessagesRunnable implements Runnable {

    private final ChatLoadCallback holder;
    private final List messages;

    public SaveMessagesRunnable(ChatLoadCallback holder, List messages) {
        this.holder = holder;
        this.messages = messages;
    }

    @Override
    public final void run() {
        ChatLoadCallback holder = this.holder;
        List chatMessages = this.messages;

        Iterator iterator = chatMessages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = (ChatMessage) iterator.next();

            try {
                holder.activity.dbHelper.cacheMessage(message);
                // contains relies on ChatMessage equality; a message already in the list is still
                // cached, but it is neither added again nor used for the conversation summary.
                if (!holder.activity.messages.contains(message)) {
                    holder.activity.chatAdapter.addMessage(message);

                    // Pointing activity.messages at the adapter's list lets the next contains
                    // check see messages added in earlier iterations.
                    holder.activity.messages = holder.activity.chatAdapter.messages;
                    // The conversation is fetched again for each message and overwritten, so after
                    // the loop it describes the last new message in list order.
                    Conversation con = holder.activity.dbHelper.getConversation(holder.activity.userId);
                    con.setLastpm(message.getText());
                    con.setId(holder.activity.userId);
                    con.setTime(message.getDate());
                    con.setMsg_id(message.getMessage_id());
                    holder.activity.dbHelper.saveConversation(con);
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }

    }
}
