/*
 * Pairs a UserPhotoCallback with a User at construction. On click it passes the callback's
 * dashboard as the launching context, and the user's photo, to ImageviewActivity.start.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity.UserPhotoCallback;
import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Models.User;

/**
 * Opens the given user's photo in ImageviewActivity, started from the owner's dashboard.
 */
public final class ProfileImageClickListener implements View.OnClickListener {
    /**
     * Only its dashboard field is used, as the context that starts the image screen.
     */
    public final  UserPhotoCallback owner;
    public final  User user;
    
    
    public ProfileImageClickListener(UserPhotoCallback userPhotoCallback, User user) {
        owner = userPhotoCallback;
        this.user = user;
    }

    
    
    @Override
    public final void onClick(View view) {
        // The photo is read at click time from the user given at construction.
        ImageviewActivity.start(owner.dashboard, user.getPhoto());
    }
}
