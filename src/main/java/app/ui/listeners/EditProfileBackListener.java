/*
 * Routes any click to EditProfileActivity.onBackPressed, so the view acts as the system back
 * action, whatever that activity does with it.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

public final class EditProfileBackListener implements View.OnClickListener {
    public final  EditProfileActivity activity;
    
    
    public EditProfileBackListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
