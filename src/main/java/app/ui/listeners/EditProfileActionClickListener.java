package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

public final class EditProfileActionClickListener implements View.OnClickListener {
    public final EditProfileActivity editProfileActivity;

    public EditProfileActionClickListener(EditProfileActivity editProfileActivity) {
        this.editProfileActivity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.editProfileActivity;
        // desc12 is the view toggleFavorite acts on; other listeners pass other descButton
        // fields to their own toggles.
        activity.toggleFavorite(activity.desc12);
    }
}
