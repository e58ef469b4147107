package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

import app.api.ApiClient;
import app.client.core.api.ProfileImageErrorListener;
import app.client.core.api.ProfileImageRequest;
import app.client.core.api.ProfileImageResponseListener;
import b.b.c.g_2;

public final class ProfileImageUploadClickListener implements View.OnClickListener {
    public final EditProfileActivity editProfileActivity;
    public final g_2 dialog;

    public ProfileImageUploadClickListener(EditProfileActivity editProfileActivity, g_2 dialog) {
        this.editProfileActivity = editProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.editProfileActivity;
        // The choice dialog closes before the loading dialog shows.
        dialog.dismiss();
        activity.loadingDialog.show(activity);
        ApiClient apiClient = activity.apiClient;
        String token = activity.session.getToken();
        ProfileImageUploadCallback callback = new ProfileImageUploadCallback(activity);
        // The queue is set up before the request is added to it.
        apiClient.initRequestQueue(activity);
        String url = apiClient.baseUrl + "profileImage";
        // The flag is already true when the request enters the queue.
        ApiClient.requestRunning = true;
        // Success and failure both report to the same ProfileImageUploadCallback, with the session
        // token read before the request is built.
        apiClient.addToRequestQueue(new ProfileImageRequest(apiClient, 1, url, new ProfileImageResponseListener(callback),
                new ProfileImageErrorListener(callback), token), activity);
    }
}
