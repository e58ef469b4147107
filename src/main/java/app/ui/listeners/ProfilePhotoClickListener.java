package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Activities.ProfileActivity.UserLoadCallback;
import com.dalteren.app.Models.User;

public final class ProfilePhotoClickListener implements View.OnClickListener {

    public final UserLoadCallback profileActivity;

    public final User user;

    @Override
    public final void onClick(View view) {
        UserLoadCallback callbacks = this.profileActivity;
        // Uses the photo of the User captured at construction. activity is the ProfileActivity that
        // serves as the launch context.
        ImageviewActivity.start(callbacks.activity, this.user.getPhoto());
    }

    public ProfilePhotoClickListener(UserLoadCallback callbacks, User user2) {
        profileActivity = callbacks;
        user = user2;
    }
}
