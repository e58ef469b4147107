/*
 * Click handler on the signup screen that starts an asynchronous crop on the given CropImageView.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SignupCropClickListener implements View.OnClickListener {
    public final CropImageView cropView;

    public SignupCropClickListener(SignupActivity activity, CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        // The result goes to the view's OnCropImageCompleteListener, such as SignupCropCallback if
        // one is set on it.
        cropView.getCroppedImageAsync();
    }
}
