package app.api;

import android.util.Log;

public class ProfileLoadListenerA implements d.f.a.e_2 {

    public final ImageResultCallback target;

    public ProfileLoadListenerA(ImageResultCallback target) {
        this.target = target;
    }

    /**
     * A failure is logged under the tag "loading profile" and reported as false. Success reports
     * true.
     */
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
