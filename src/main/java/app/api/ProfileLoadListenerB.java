package app.api;

import android.util.Log;

/**
 * A failure is logged under the tag "loading profile" and reported as false. Success reports true.
 */
public class ProfileLoadListenerB implements d.f.a.e_2 {

    public final ImageResultCallback target;

    public ProfileLoadListenerB(ImageResultCallback target) {
        this.target = target;
    }

    @Override
    public void a(Exception exception) {
        Log.e("loading profile",exception.toString());
        this.target.onResult(false);
    }

    @Override
    public void b() {
        this.target.onResult(true);
    }
}
