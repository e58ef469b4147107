package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Activities.ProfileActivity$ProfileCallbacks;
import com.dalteren.app.Models.User;

public final class ProfilePhotoClickListener implements View.OnClickListener {

    public final ProfileActivity$ProfileCallbacks profileActivity;

    public final User user;

    @Override
    public final void onClick(View view) {
        ProfileActivity$ProfileCallbacks callbacks = this.profileActivity;
        // Uses the photo of the User captured at construction. this$0 is the ProfileActivity that
        // serves as the launch context.
        ImageviewActivity.start(callbacks.this$0, this.user.getPhoto());
    }

    public ProfilePhotoClickListener(ProfileActivity$ProfileCallbacks callbacks, User user2) {
        profileActivity = callbacks;
        user = user2;
    }
}
