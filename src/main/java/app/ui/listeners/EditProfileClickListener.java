package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc2 through the activity's shared toggleFavorite routine, like its sibling
 * listeners.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    
    
    public EditProfileClickListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc2);
    }
}
