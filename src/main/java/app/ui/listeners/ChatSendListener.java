/*
 * Sends the text typed in the chat input as a new message. Empty text gets a short toast.
 * Otherwise the input is cleared and chatApi.sendMessage is called with the user's token, the
 * activity's userId, an empty string and the text, and a ChatApiCallback handles the reply.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.ChatActivity;

import app.util.ViewInflater;

public final class ChatSendListener implements View.OnClickListener {
    public final  ChatActivity activity;

    
    
    public ChatSendListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        String text = ViewInflater.textOf(activity.messageInput);
        if (text.isEmpty()) {
            Toast.makeText(activity,
                    "\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The field is cleared as soon as the request is issued, before any reply arrives.
            activity.messageInput.setText("");
            activity.chatApi.sendMessage(activity.dbHelper.getUserToken(), activity.userId, "", text, activity, new ChatApiCallback(activity));
        }
    }
}
