/*
 * Shows the result of loading a received chat image in the holder's received-image views,
 * switching between the visible image and the retry state. The holder and message are fixed when
 * it is built, so every listener it installs acts on that same message.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ChatMessage;

import app.api.ImageResultCallback;

public final class ChatReceivedImageLoadCallback implements ImageResultCallback {

    public final ChatMessageAdapter.ChatViewHolder holder;
    public final ChatMessage message;

    public ChatReceivedImageLoadCallback(ChatMessageAdapter.ChatViewHolder holder,ChatMessage message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    public final void onResult(boolean result) {
        // On success the progress and download views hide and a click on the image opens the
        // photo.
        if (result) {
            holder.receivedImage.setVisibility(View.VISIBLE);
            holder.receivedImageProgress.setVisibility(View.GONE);
            holder.receivedImageDownload.setVisibility(View.GONE);
            // Set only on success, so this callback gives the image a click action only after it
            // is shown.
            holder.receivedImage.setOnClickListener(new ChatPhotoClickListener(holder,message));
        }
        else {
            // On failure progress visibility is left unchanged, and the download button reloads
            // the image through ChatReceivedImageRetryClickListener.
            holder.receivedImage.setVisibility(View.GONE);
            holder.receivedImageDownload.setOnClickListener(new ChatReceivedImageRetryClickListener(holder,message));
        }
    }
}
