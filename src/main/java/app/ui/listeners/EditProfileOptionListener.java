package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Opens the choice dialog for thirdChoiceField. The first and second fields have sibling
 * listeners.
 */
public final class EditProfileOptionListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    
    
    public EditProfileOptionListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.showChoiceDialog(activity.thirdChoiceField);
    }
}
