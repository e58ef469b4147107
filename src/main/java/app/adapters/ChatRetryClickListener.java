/*
 * Retries loading a sent chat image when its download control is tapped. The control is hidden,
 * the progress indicator is shown, and the load restarts with a ChatSentImageRetryCallback that
 * receives the outcome.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter.ChatViewHolder;
import app.common.AppHelpers;

public final class ChatRetryClickListener implements View.OnClickListener {
    public final ChatViewHolder holder;
    public final ChatMessage message;

    public ChatRetryClickListener(ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // The views are swapped before the load starts, so the progress indicator is already
        // showing while the load runs.
        holder.sentImageDownload.setVisibility(View.GONE);
        holder.sentImageProgress.setVisibility(View.VISIBLE);
        AppHelpers.loadImageWithCallback(holder.sentLayout.getContext(), message.getPhoto(), holder.sentImage, new ChatSentImageRetryCallback(holder, message));
    }
}
