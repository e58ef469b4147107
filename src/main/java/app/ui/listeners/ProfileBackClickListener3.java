/*
 * Click listener that sends a tap on the profile screen's back control to the activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

public final class ProfileBackClickListener3 implements View.OnClickListener {

    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ProfileBackClickListener3(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
