package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Toggles desc8 through the activity's shared toggleFavorite routine. It differs from its sibling
 * listeners only in the button.
 */
public final class EditProfileClickListener2 implements View.OnClickListener {
    public final  EditProfileActivity activity;

    
    
    public EditProfileClickListener2(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.toggleFavorite(activity.desc8);
    }
}
