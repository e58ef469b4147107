/*
 * Picasso callback turning an image load outcome into a boolean for ImageResultCallback; on error
 * it also logs the exception before reporting false.
 */
package app.api;

import android.util.Log;
import com.squareup.picasso.Callback;

public class ProfileLoadListenerB implements Callback {

    public final ImageResultCallback target;

    public ProfileLoadListenerB(ImageResultCallback target) {
        this.target = target;
    }

    @Override
    public void onError(Exception exception) {
        Log.e("loading profile",exception.toString());
        this.target.onResult(false);
    }

    @Override
    public void onSuccess() {
        this.target.onResult(true);
    }
}
