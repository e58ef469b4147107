/*
 * Moves cached messages of the current conversation from the local database into the chat list,
 * then clears the app's notifications. Each row whose sender or receiver is the activity's userId
 * becomes a ChatMessage and its row is deleted. Once the cursor is closed, each message is added
 * to the adapter and the list scrolls to the end. A message addressed to receiverId that is still
 * not seen triggers a setSeenOnly call.
 */
package app.ui.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import app.api.ChatDatabase;

public final class ChatMessagesLoadRunnable implements Runnable {
    public final ChatActivity activity;
    
    public ChatMessagesLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Without an adapter nothing is read or deleted, but notifications are still cleared
        // below.
        if (activity.chatAdapter != null) {
            ChatDatabase db = activity.dbHelper;
            String userId = activity.userId;
            ArrayList<ChatMessage> cache = new ArrayList<>();
            // read every cached message of this conversation and remove it from the cache
            Cursor cursor = db.getReadableDatabase()
                    .rawQuery("SELECT * FROM messages WHERE sender = ? OR receiver = ?",
                            new String[]{String.valueOf(userId), String.valueOf(userId)});
            // On an empty result moveToFirst leaves isAfterLast true, so the loop body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ChatMessage message = new ChatMessage();
                // Columns are read by position 0 to 6, so this depends on the column order of the
                // messages table.
                message.setMessage_id(cursor.getString(0));
                message.setDate(cursor.getString(1));
                message.setText(cursor.getString(2));
                message.setPhoto(cursor.getString(3));
                message.setStatus(cursor.getInt(4));
                message.setSender(cursor.getString(5));
                message.setReceiver(cursor.getString(6));
                // A photo that is null or shorter than five characters, e.g. a four-character
                // value, is replaced by the NO_PHOTO marker.
                if (message.getPhoto() == null || message.getPhoto().length() < 5) {
                    message.setPhoto(ChatMessage.NO_PHOTO);
                }
                cache.add(message);
                db.deleteMessage(message.getMessage_id());
                cursor.moveToNext();
            }
            cursor.close();
            // Adapter updates happen only after the cursor is closed; scrolling targets the
            // adapter's last index after each add.
            for (ChatMessage message : cache) {
                activity.chatAdapter.addMessage(message);
                List<ChatMessage> messages = activity.chatAdapter.messages;
                activity.messageList.scrollToPosition(messages.size() - 1);
                if (message.getReceiver().equals(activity.receiverId) &&
                        message.getStatus() == ChatMessage.STATUS_NOT_SEEN)
                    activity.chatApi.setSeenOnly(
                            activity.dbHelper.getUserToken(),
                            activity.userId, activity, new ChatNoopApiCallback(activity)
                    );
            }
        }
        // Runs whether or not the adapter existed.
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
