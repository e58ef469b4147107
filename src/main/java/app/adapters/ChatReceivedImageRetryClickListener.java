/*
 * Click listener for the received-image download button. It shows the progress view and starts a
 * new network load of the message photo into the received image view, and a ChatImageLoadCallback
 * handles the outcome.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.ChatMessage;

import app.common.AppHelpers;

public final class ChatReceivedImageRetryClickListener implements View.OnClickListener {

    public final ChatMessageAdapter.ChatViewHolder holder;
    public final ChatMessage message;

    public ChatReceivedImageRetryClickListener(ChatMessageAdapter.ChatViewHolder holder,ChatMessage message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    public final void onClick(View v) {
        // The download button swaps to progress before the load starts; ChatImageLoadCallback
        // decides what shows once it ends.
        holder.receivedImageDownload.setVisibility(View.GONE);
        holder.receivedImageProgress.setVisibility(View.VISIBLE);
        // This uses the received layout's context, and loadImageWithCallback passes the photo URL
        // to Picasso unchanged.
        AppHelpers.loadImageWithCallback(holder.receivedLayout.getContext(), message.getPhoto(),
                holder.receivedImage, new ChatImageLoadCallback(holder,message));
    }
}
