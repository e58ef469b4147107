/*
 * Click listener that sends a view click to the profile activity's onBackPressed, giving the same
 * result as the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

public final class ProfileBackButtonListener implements View.OnClickListener {
    public final ProfileActivity profileActivity;

    public ProfileBackButtonListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.profileActivity.onBackPressed();
    }
}
