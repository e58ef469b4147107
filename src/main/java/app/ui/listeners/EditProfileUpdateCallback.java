/*
 * Handles the reply to a profile update. Both outcomes schedule the loading dialog's dismissal and
 * toast the message, and only a reply whose success flag is true also reloads the profile through
 * loadProfile.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.EditProfileActivity;

import app.api.ApiClient;

public class EditProfileUpdateCallback implements ApiClient.Callback {
    public final  EditProfileActivity activity;

    
    
    public EditProfileUpdateCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        String message = (String) result;
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // A false success flag still shows the message but leaves the loaded profile as it was.
        if (success) {
            activity.loadProfile();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
