/*
 * Handles the reply to a block request from the profile screen. In both outcomes it schedules the
 * progress dialog to close and shows the server's text as a toast. On success it also reloads the
 * same user's profile through loadUser.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.ProfileActivity;

import app.api.ApiClient;

public class ProfileBlockCallback implements ApiClient.Callback {
    public final ProfileActivity.UserLoadCallback parent;
    public final String userId;

    public ProfileBlockCallback(ProfileActivity.UserLoadCallback parent, String userId) {
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        String response = (String) res;
        parent.activity.progress.scheduleDismiss();
        Toast.makeText(parent.activity, response, Toast.LENGTH_SHORT).show();
        parent.activity.loadUser(userId);
    }

    @Override
    public void onFailure(String message) {
        parent.activity.progress.scheduleDismiss();
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
