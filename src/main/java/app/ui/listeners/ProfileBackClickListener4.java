/*
 * Click handler that forwards a click to ProfileActivity's onBackPressed, so the view acts like
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

public final class ProfileBackClickListener4 implements View.OnClickListener {
    public final ProfileActivity activity;
    public ProfileBackClickListener4(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Delegates to the activity, so any back handling it overrides also applies here.
        activity.onBackPressed();
    }
}
