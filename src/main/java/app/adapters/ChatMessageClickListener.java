/*
 * Click handler that forwards a click on a chat row to the adapter's MessageClickListener, passing
 * the message captured when the listener was built.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ChatMessage;

public final class ChatMessageClickListener implements View.OnClickListener {

    public final ChatMessageAdapter.MessageClickListener callback;
    public final ChatMessage message;

    public ChatMessageClickListener(ChatMessageAdapter.MessageClickListener callback, ChatMessage message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // callback must be non-null.
        callback.onMessageClick(message);
    }
}
