package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc4 through the activity's shared toggleFavorite routine, like its sibling
 * listeners.
 */
public final class EditProfileOptionListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    
    
    public EditProfileOptionListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc4);
    }
}
