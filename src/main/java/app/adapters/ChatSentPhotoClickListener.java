/*
 * Holds a view holder and a chat message, and on click passes the message's photo value to
 * ImageviewActivity.start.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter.ChatViewHolder;

/**
 * Opens the full-size photo of a sent message, using the sent layout's context.
 */
public final class ChatSentPhotoClickListener implements View.OnClickListener {
    public final ChatViewHolder holder;
    public final ChatMessage message;

    public ChatSentPhotoClickListener(ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // getPhoto is called when the click happens, not when the listener is built.
        ImageviewActivity.start(holder.sentLayout.getContext(), message.getPhoto());
    }
}
