/*
 * Click handler that opens ImageviewActivity for the photo of the chat message it was built with,
 * using the row holder only to get a Context.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Models.ChatMessage;

public final class ChatImagePreviewClickListener implements View.OnClickListener {

    public final ChatMessageAdapter.ChatViewHolder holder;
    public final ChatMessage message;

    public ChatImagePreviewClickListener(ChatMessageAdapter.ChatViewHolder holder, ChatMessage message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    public final void onClick(View v) {
        // The Context comes from sentLayout, so that view must be bound in the holder before any
        // click.
        ImageviewActivity.start(holder.sentLayout.getContext(), message.getPhoto());
    }
}
