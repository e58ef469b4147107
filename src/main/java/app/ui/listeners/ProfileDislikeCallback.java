/*
 * Receives the result of a dislike request. On either outcome it dismisses the profile activity's
 * progress dialog and toasts the message. On success it reloads the user by the stored id so the
 * screen shows the current state.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.ProfileActivity.UserLoadCallback;
import app.api.ApiClient;

public class ProfileDislikeCallback implements ApiClient.Callback
{

    public final UserLoadCallback profileActivity;

    public final String userId;

    public ProfileDislikeCallback(UserLoadCallback context, String str) {
        this.profileActivity = context;
        this.userId = str;
    }

    @Override
    public void onSuccess(boolean z, Object o) {
        // The result is cast to String. The boolean flag is not checked, so any success reply
        // triggers the reload.
        String str = (String) o;
        this.profileActivity.activity.progress.scheduleDismiss();
        Toast.makeText(this.profileActivity.activity, str, 0).show();
        this.profileActivity.activity.loadUser(this.userId);
    }

    @Override
    public void onFailure(String str) {
        this.profileActivity.activity.progress.scheduleDismiss();
        Toast.makeText(this.profileActivity.activity, str, 0).show();
    }

}
