/*
 * Click handler that hands a chat message's photo to ImageviewActivity.start, taking the context
 * from the holder's received-message layout rather than from the clicked view.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter.ChatViewHolder;

public final class ChatPhotoClickListener implements View.OnClickListener {
    public final ChatViewHolder holder;
    public final ChatMessage message;

    public ChatPhotoClickListener(ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so any view this listener is attached to opens the same
        // photo.
        ImageviewActivity.start(holder.receivedLayout.getContext(), message.getPhoto());
    }
}
