/*
 * Click listener that keeps the edit profile activity and, on each tap, hands that activity's
 * desc1 field to its toggleFavorite method.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc1 through the activity's shared toggleFavorite routine.
 */
public final class EditProfileTapListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc1);
    }

    public EditProfileTapListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }
}
