/*
 * Opens a chat screen for the user shown on the profile. It passes the profile activity as
 * context, the userId, the session's username, the user's photo and name, and the fixed value "-1"
 * as the fifth argument.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Models.User;

public final class ProfileChatClickListener implements View.OnClickListener {
    public final ProfileActivity.UserLoadCallback parent;
    public final String userId;
    public final User user;

    public ProfileChatClickListener(ProfileActivity.UserLoadCallback parent, String userId, User user) {
        this.parent = parent;
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.openChat(
                parent.activity,
                userId,
                parent.activity.sessionManager.getUsername(),
                user.getPhoto(),
                "-1",
                user.getName()
        );
    }
}
