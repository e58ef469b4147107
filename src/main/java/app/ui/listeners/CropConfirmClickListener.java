/*
 * On click, asks the crop view to build its cropped image asynchronously; the result arrives
 * through the crop view's own completion listener, not here.
 */
package app.ui.listeners;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropConfirmClickListener implements View.OnClickListener {

    private final CropImageView cropView;

    public CropConfirmClickListener(CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void onClick(View v) {
        cropView.getCroppedImageAsync();
    }
}
