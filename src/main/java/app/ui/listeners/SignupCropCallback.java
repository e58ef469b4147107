/*
 * Receives the finished crop on the signup screen. It stores the bitmap and a Base64 JPEG of it on
 * the activity, dismisses the progress dialog, and then has the activity redraw the profile image.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.SignupActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;

public class SignupCropCallback implements CropImageView.OnCropImageCompleteListener {
    public final SignupActivity activity;
    public final AlertDialog progressDialog;

    public SignupCropCallback(SignupActivity activity, AlertDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The result bitmap may be null, and it is stored as-is either way.
        activity.selectedBitmap = result.getBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // With a null bitmap nothing is written, so encodedImage is built from an empty stream.
        if (activity.selectedBitmap != null)
            activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] byteArray = bos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, and the receiver of encodedImage
        // gets them too.
        activity.encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // The dialog is dismissed before refreshProfileImage runs, so the refresh happens with the
        // progress dialog already gone.
        progressDialog.dismiss();
        activity.refreshProfileImage();
    }
}
