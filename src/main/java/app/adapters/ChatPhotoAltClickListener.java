/*
 * Opens the full-screen image viewer for a chat message's photo when a view is clicked, using the
 * received-message layout's context to start it.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter.ChatViewHolder;

public final class ChatPhotoAltClickListener implements View.OnClickListener {
    public final ChatViewHolder holder;
    public final ChatMessage message;

    public ChatPhotoAltClickListener(ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // The photo is read from the message at click time, not when the listener is built.
        ImageviewActivity.start(holder.receivedLayout.getContext(), message.getPhoto());
    }
}
