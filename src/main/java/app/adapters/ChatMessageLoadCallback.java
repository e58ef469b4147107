/*
 * Receives the result of a photo load for one chat row and switches that row's image, progress and
 * download views to match. On success the image becomes clickable; on failure the download view
 * gets a retry listener that carries the same holder and message.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ChatMessage;

import app.api.ImageResultCallback;

public final class ChatMessageLoadCallback implements ImageResultCallback {

    public final ChatMessageAdapter.ChatViewHolder holder;
    public final ChatMessage message;

    public ChatMessageLoadCallback(ChatMessageAdapter.ChatViewHolder holder, ChatMessage message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    public final void onResult(boolean result) {
        // On success progress and download hide, and a click on the image opens
        // ChatSentPhotoClickListener.
        if (result) {
            holder.sentImage.setVisibility(View.VISIBLE);
            holder.sentImageProgress.setVisibility(View.GONE);
            holder.sentImageDownload.setVisibility(View.GONE);
            holder.sentImage.setOnClickListener(new ChatSentPhotoClickListener(holder,message));
        } else {
            // On failure only the image is hidden; the progress and download views keep whatever
            // visibility they already had.
            holder.sentImage.setVisibility(View.GONE);
            holder.sentImageDownload.setOnClickListener(new ChatRetryClickListener(holder,message));
        }
    }
}
