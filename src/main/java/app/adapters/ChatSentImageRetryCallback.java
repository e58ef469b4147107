/*
 * Applies the result of retrying a sent chat image to the sent-image views. On success the image
 * shows and a click previews it; on failure it falls back to the download button and a toast. The
 * holder and message are fixed at construction, so every view change and listener refers to them.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Models.ChatMessage;

import app.api.ImageResultCallback;

public final class ChatSentImageRetryCallback implements ImageResultCallback {

    public final ChatMessageAdapter.ChatViewHolder holder;
    public final ChatMessage message;

    public ChatSentImageRetryCallback(ChatMessageAdapter.ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onResult(boolean result) {
        // On success progress and download hide, and a click on the image opens
        // ChatImagePreviewClickListener.
        if (result) {
            holder.sentImageProgress.setVisibility(View.GONE);
            holder.sentImageDownload.setVisibility(View.GONE);
            holder.sentImage.setVisibility(View.VISIBLE);
            holder.sentImage.setOnClickListener(new ChatImagePreviewClickListener(holder,message));
        } else {
            // On failure the download button shows again and a long toast reports it; the download
            // button's click listener is not changed here.
            holder.sentImage.setVisibility(View.GONE);
            holder.sentImageProgress.setVisibility(View.GONE);
            holder.sentImageDownload.setVisibility(View.VISIBLE);
            // The toast takes its context from the sent image view, and its text is a fixed
            // string.
            Toast.makeText(holder.sentImage.getContext(), "لود عکس با خطا مواجهه شد",
                    Toast.LENGTH_LONG).show();
        }
    }
}
