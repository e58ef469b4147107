package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles descButton3 through the activity's shared toggleFavorite routine.
 */
public final class EditProfileThirdTapListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.descButton3);
    }

    public EditProfileThirdTapListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }
}
