package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Opens the choice dialog for firstChoiceField. Sibling listeners do the same for the second and
 * third fields.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    
    
    public EditProfileClickListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.showChoiceDialog(activity.firstChoiceField);
    }
}
