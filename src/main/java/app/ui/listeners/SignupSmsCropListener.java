package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

import b.b.c.g_2;

public final class SignupSmsCropListener implements CropImageView.e_2 {
    public final SignupSMSActivity signupSMSActivity;
    public final g_2 dialog;

    public SignupSmsCropListener(SignupSMSActivity signupSMSActivity, g_2 dialog) {
        this.signupSMSActivity = signupSMSActivity;
        this.dialog = dialog;
    }

    @Override
    public final void a(CropImageView view, CropImageView.b_2 result) {
        SignupSMSActivity activity = this.signupSMSActivity;
        // The crop is stored on the activity even when null, replacing any earlier bitmap.
        activity.profileBitmap = result.c;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = activity.profileBitmap;
        if (bitmap != null) {
            // JPEG at quality 100; a null bitmap leaves the stream empty and zero bytes are
            // encoded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        activity.profileImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        // The dialog closes before updateProfileImage runs.
        dialog.dismiss();
        activity.updateProfileImage();
    }
}
