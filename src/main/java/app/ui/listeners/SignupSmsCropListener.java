/*
 * On crop completion stores the cropped bitmap and its Base64 JPEG encoding on the SMS signup
 * activity, closes the crop dialog, then calls refreshPhotoPreview. Both fields are set before the
 * preview refresh runs.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

import androidx.appcompat.app.AlertDialog;

public final class SignupSmsCropListener implements CropImageView.OnCropImageCompleteListener {
    public final SignupSMSActivity signupSMSActivity;
    public final AlertDialog dialog;

    public SignupSmsCropListener(SignupSMSActivity signupSMSActivity, AlertDialog dialog) {
        this.signupSMSActivity = signupSMSActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        SignupSMSActivity activity = this.signupSMSActivity;
        // Stored before the null check, so a crop with no bitmap leaves photoBitmap null.
        activity.photoBitmap = result.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = activity.photoBitmap;
        if (bitmap != null) {
            // Quality 100 keeps the most detail at the largest JPEG size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        // With no bitmap this encodes an empty byte array.
        activity.photoBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        // The dialog closes before refreshPhotoPreview runs.
        dialog.dismiss();
        activity.refreshPhotoPreview();
    }
}
