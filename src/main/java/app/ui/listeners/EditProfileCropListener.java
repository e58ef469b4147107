package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.EditProfileActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

import b.b.c.g_2;

public final class EditProfileCropListener implements CropImageView.e_2 {
    public final EditProfileActivity editProfileActivity;
    public final g_2 dialog;

    public EditProfileCropListener(EditProfileActivity editProfileActivity, g_2 dialog) {
        this.editProfileActivity = editProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void a(CropImageView view, CropImageView.b_2 result) {
        EditProfileActivity activity = this.editProfileActivity;
        Bitmap bitmap = result.c;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A null crop result still goes on, encoding zero bytes, closing the dialog and updating
        // the image.
        if (bitmap != null) {
            // JPEG at quality 100, so compression adds as little loss as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        activity.profileImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        // The dialog closes before updateProfileImage runs.
        dialog.dismiss();
        activity.updateProfileImage();
    }
}
