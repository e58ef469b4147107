/*
 * Click handler that forwards to the profile activity's onBackPressed, so this control acts like
 * the system Back button.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

public final class ProfileBackClickListener2
        implements View.OnClickListener {
    private final ProfileActivity activity;

    public ProfileBackClickListener2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        this.activity.onBackPressed();
    }
}
