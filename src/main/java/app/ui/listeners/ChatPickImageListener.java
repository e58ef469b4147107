/*
 * Starts the system image picker from the chat screen. A PICK intent on the external images
 * collection is wrapped in a chooser with a fixed title and started for a result. The picked image
 * therefore returns to the chat activity's result handling, not to this listener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalteren.app.Activities.ChatActivity;

public final class ChatPickImageListener implements View.OnClickListener {
    public final  ChatActivity activity;

    
    
    public ChatPickImageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        // The result returns with the activity's PICK_IMAGE_REQUEST. That field is what
        // identifies this pick in onActivityResult.
        activity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                "\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u060c \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),
                activity.PICK_IMAGE_REQUEST);
    }
}
