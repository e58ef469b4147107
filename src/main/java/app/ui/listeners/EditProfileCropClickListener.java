/*
 * Click handler that starts an asynchronous crop on the edit-profile CropImageView.
 */
package app.ui.listeners;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class EditProfileCropClickListener implements View.OnClickListener {

    public final CropImageView cropView;

    public EditProfileCropClickListener(CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void onClick(View v) {
        // The cropped result is delivered later to the view's OnCropImageCompleteListener, not
        // returned here.
        cropView.getCroppedImageAsync();
    }
}
