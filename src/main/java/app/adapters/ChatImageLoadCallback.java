/*
 * Reacts to the outcome of loading a received chat image into a row's views. It keeps the row
 * holder and the message so that, once the load reports back, it can replace the progress
 * indicator with either the image or the download control.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter.ChatViewHolder;
import app.api.ImageResultCallback;

public final class ChatImageLoadCallback implements ImageResultCallback {
    public final ChatViewHolder holder;
    public final ChatMessage message;

    public ChatImageLoadCallback(ChatViewHolder holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onResult(boolean loaded) {
        // The viewer click listener goes onto the image only once the image has loaded. A failed
        // load instead shows the download control and a long toast saying the image failed to
        // load.
        if (loaded) {
            this.holder.receivedImageProgress.setVisibility(View.GONE);
            this.holder.receivedImageDownload.setVisibility(View.GONE);
            this.holder.receivedImage.setVisibility(View.VISIBLE);
            this.holder.receivedImage.setOnClickListener(new ChatPhotoAltClickListener(holder, message));
        } else {
            this.holder.receivedImage.setVisibility(View.GONE);
            this.holder.receivedImageProgress.setVisibility(View.GONE);
            this.holder.receivedImageDownload.setVisibility(View.VISIBLE);

            Toast.makeText(holder.receivedImage.getContext(), "لود عکس با خطا مواجهه شد", Toast.LENGTH_LONG).show();
        }
    }
}
