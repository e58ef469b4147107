/*
 * When cropping finishes, encodes the cropped image as a Base64 JPEG on the edit-profile activity,
 * closes the crop dialog and starts the upload. The activity's photoBase64 field carries the image
 * to uploadPhoto, so it is set first.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.EditProfileActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

import androidx.appcompat.app.AlertDialog;

public final class EditProfileCropListener implements CropImageView.OnCropImageCompleteListener {
    public final EditProfileActivity editProfileActivity;
    public final AlertDialog dialog;

    public EditProfileCropListener(EditProfileActivity editProfileActivity, AlertDialog dialog) {
        this.editProfileActivity = editProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        EditProfileActivity activity = this.editProfileActivity;
        Bitmap bitmap = result.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // With no bitmap the stream stays empty and photoBase64 gets the encoding of an empty byte
        // array.
        if (bitmap != null) {
            // Quality 100 keeps the most detail at the largest JPEG size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        activity.photoBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        // The dialog closes before uploadPhoto runs.
        dialog.dismiss();
        activity.uploadPhoto();
    }
}
