// Stand-in for the Android-Image-Cropper library's CropImage (the library is not served here).
// Only getActivityResult and its ActivityResult: the crop screen's result intent carries the
// cropped image's uri as its data and an error, if any, as the extra CROP_IMAGE_EXTRA_ERROR.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    // The crop screen's result: the saved image's uri or the error.
    public static final class ActivityResult extends CropImageView.CropResult {
        public ActivityResult(Uri uri, Exception error) {
            super(null, uri, error);
        }
    }
}
