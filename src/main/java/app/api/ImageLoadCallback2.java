/*
 * Silent fallback for image loading: when the first attempt reports false, it loads url into
 * imageView again through AppHelpers.loadImageWithCallback, and no one hears either result.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import app.common.AppHelpers;

public class ImageLoadCallback2 implements ImageResultCallback {
    public final Context context;
    public final String url;
    public final ImageView imageView;

    public ImageLoadCallback2(final Context context, final String url,  final ImageView imageView) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onResult(final boolean status) {
        if (!status) {
            // The inner callback is empty, so the retry's outcome is dropped and no further
            // attempt follows.
            AppHelpers.loadImageWithCallback(context, url, imageView, new ImageResultCallback() {
                @Override
                public void onResult(final boolean status) {
                }
            });
        }
    }
}
