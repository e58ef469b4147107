/*
 * Click listener that keeps the edit profile activity and, on each tap, hands that activity's
 * desc3 field to its toggleFavorite method.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc3 through the activity's shared toggleFavorite routine.
 */
public final class EditProfileThirdTapListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc3);
    }

    public EditProfileThirdTapListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }
}
