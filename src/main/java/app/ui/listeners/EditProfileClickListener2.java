package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Opens the choice dialog for secondChoiceField. It differs from its sibling listeners only in the
 * field.
 */
public final class EditProfileClickListener2 implements View.OnClickListener {
    public final  EditProfileActivity activity;

    
    
    public EditProfileClickListener2(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.showChoiceDialog(activity.secondChoiceField);
    }
}
