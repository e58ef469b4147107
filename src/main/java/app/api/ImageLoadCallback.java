/*
 * Gives an image load one fallback attempt; the context, url and imageView fields hold what
 * AppHelpers.loadImageWithCallback needs to load the same image again, and they are used only when
 * the first result is false.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

import app.common.AppHelpers;

/**
 * Wraps callback so that it hears one final status: true directly, or whatever the
 * loadImageWithCallback path reports.
 */
public class ImageLoadCallback implements ImageResultCallback {
    public final ImageResultCallback callback;
    public final Context context;
    public final String url;
    public final ImageView imageView;

    public ImageLoadCallback(ImageResultCallback callback, final Context context, final String url,  final ImageView imageView) {
        this.callback = callback;
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onResult(final boolean status) {
        if (status) {
            callback.onResult(status);
        } else {
            // A false status starts exactly one more attempt; the inner callback forwards without
            // retrying, so a second failure reaches callback as false.
            AppHelpers.loadImageWithCallback(context, url, imageView, new ImageResultCallback() {
                @Override
                public void onResult(final boolean status) {
                    callback.onResult(status);
                }
            });
        }
    }
}
