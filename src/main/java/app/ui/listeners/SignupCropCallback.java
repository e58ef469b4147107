package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.SignupActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class SignupCropCallback implements CropImageView.OnCropImageCompleteListener {
    public final SignupActivity activity;
    public final b.b.c.g_2 progressDialog;

    public SignupCropCallback(SignupActivity activity, b.b.c.g_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // With no bitmap, nothing is compressed and encodedImage comes from an empty byte array.
        activity.selectedBitmap = result.c;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (activity.selectedBitmap != null)
            activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] byteArray = bos.toByteArray();
        activity.encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // The dialog closes and the preview refreshes only after selectedBitmap and encodedImage
        // are both set.
        progressDialog.dismiss();
        activity.refreshProfileImage();
    }
}
