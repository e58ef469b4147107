/*
 * Click listener that keeps the edit profile activity and, on each tap, hands that activity's
 * desc5 field to its toggleFavorite method.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc5 through the activity's shared toggleFavorite routine.
 */
public final class EditProfileSecondTapListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc5);
    }

    public EditProfileSecondTapListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }
}
