/*
 * Closes the given dialog, then starts a chooser that picks an image from the external images
 * collection, using request code 1. EditProfileActivity then receives the picked image in its
 * activity result under that code.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

import androidx.appcompat.app.AlertDialog;

public final class EditProfileImagePickListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    public final  AlertDialog dialog;
    
    
    public EditProfileImagePickListener(EditProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The request code is the literal 1, so any result handling must compare against that same
        // value.
        activity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                "\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),
                1);
    }
}
