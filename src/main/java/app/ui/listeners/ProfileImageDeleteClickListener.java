/*
 * Deletes the profile image on the server when the delete choice of a dialog is tapped. The click
 * closes that dialog, shows the edit screen's loading dialog and sets the shared pending flag. It
 * then queues a DeleteRequest to the profileImage endpoint. Its success and error listeners both
 * wrap one EditProfileUpdateCallback for this activity.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

import app.api.ApiClient;
import app.api.DelayedConnectionErrorListenerB;
import app.api.DeleteRequest;
import app.api.MessageResponseListenerV2;
import androidx.appcompat.app.AlertDialog;

public final class ProfileImageDeleteClickListener implements View.OnClickListener {
    public final EditProfileActivity editProfileActivity;
    public final AlertDialog dialog;

    public ProfileImageDeleteClickListener(EditProfileActivity editProfileActivity, AlertDialog dialog) {
        this.editProfileActivity = editProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.editProfileActivity;
        // The choice dialog closes before the loading dialog shows.
        dialog.dismiss();
        activity.loadingDialog.showProgress(activity);
        ApiClient apiClient = activity.api;
        // The token is read once here and passed into the request, so the request carries the
        // session token as it was at click time.
        String token = activity.session.getUserToken();
        EditProfileUpdateCallback callback = new EditProfileUpdateCallback(activity);
        // The queue is set up before the request is added to it.
        apiClient.updateBaseUrl(activity);
        // baseUrl is read only after updateBaseUrl has run for this activity, and the path is
        // appended with no separator added.
        String url = apiClient.baseUrl + "profileImage";
        // The flag is already true when the request enters the queue.
        ApiClient.requestPending = true;
        // Success and failure both report to the same EditProfileUpdateCallback, with the session
        // token read before the request is built. DeleteRequest sends job=delete.
        apiClient.enqueue(new DeleteRequest(apiClient, 1, url, new MessageResponseListenerV2(callback),
                new DelayedConnectionErrorListenerB(callback), token), activity);
    }
}
