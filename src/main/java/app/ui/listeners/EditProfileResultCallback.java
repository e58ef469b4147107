/*
 * Reports the result of an edit profile API request. On success and on failure alike, the loading
 * dialog is scheduled to close and the server's message is shown as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.EditProfileActivity;

import app.api.ApiClient;

public class EditProfileResultCallback implements ApiClient.Callback {
    public final  EditProfileActivity activity;

    
    
    public EditProfileResultCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        // The result is cast to String, so this callback fits only requests whose success result
        // is a message. The success flag itself is ignored.
        String message = (String) result;
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
