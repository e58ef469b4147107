/*
 * Like toggle for a profile screen. On tap it reads isLike from the User held by this listener and
 * sends dislike when it is true, like otherwise. Each request carries the session token and the
 * target user id. Progress is shown before sending, and the matching callback dismisses it and
 * reloads the user.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Activities.ProfileActivity.UserLoadCallback;
import com.dalteren.app.Models.User;

import app.api.ApiClient;
import app.api.ConnectionErrorListener23;
import app.api.ConnectionErrorListener7;
import app.api.JsonCallbackListenerSecond;
import app.api.JsonCallbackListenerThird;
import app.api.TokenIdRequestV3;
import app.api.TokenIdRequestV4;
import app.util.ViewInflater;

public final class ProfileLikeClickListener implements View.OnClickListener {

    /**
     * This callback object reaches the ProfileActivity through its activity field, which supplies
     * the api, the session manager and the progress dialog.
     */
    public final UserLoadCallback activity;

    /**
     * The id of the profile being liked or disliked; it is passed to the request and to the
     * callback for the reload.
     */
    public final String userId;

    public final User user;

    @Override
    public final void onClick(View view) {
        UserLoadCallback callbacks = this.activity;
        User user2 = this.user;
        String str = this.userId;
        // For example, isLike true sends to the "dislike" endpoint through TokenIdRequestV4 with
        // ProfileDislikeCallback. False sends to "like" through TokenIdRequestV3 with
        // ProfileLikeCallback.
        if (user2.isLike()) {
            callbacks.activity.progress.showProgress(callbacks.activity);
            ProfileActivity profileActivity = callbacks.activity;
            ApiClient api = profileActivity.api;
            String token = profileActivity.sessionManager.getUserToken();
            ProfileActivity requestActivity = callbacks.activity;
            ProfileDislikeCallback callback = new ProfileDislikeCallback(callbacks, str);
            api.updateBaseUrl(requestActivity);
            // The order is updateBaseUrl, then set the static requestPending flag, then enqueue.
            // Both branches keep this order.
            ApiClient.requestPending = true;
            api.enqueue(new TokenIdRequestV4(api, 1, ViewInflater.concat(new StringBuilder(), api.baseUrl, "dislike"), new JsonCallbackListenerSecond(callback), new ConnectionErrorListener23(callback), token, str), requestActivity);
            // The return keeps the like branch below from also running after a dislike.
            return;
        }
        // Like path: progress is shown before the request, as in the dislike branch, so the
        // callback has a dialog to dismiss.
        callbacks.activity.progress.showProgress(callbacks.activity);
        ProfileActivity profileActivity2 = callbacks.activity;
        ApiClient api2 = profileActivity2.api;
        String token2 = profileActivity2.sessionManager.getUserToken();
        ProfileActivity requestActivity2 = callbacks.activity;
        ProfileLikeCallback callback2 = new ProfileLikeCallback(callbacks, str);
        api2.updateBaseUrl(requestActivity2);
        ApiClient.requestPending = true;
        // Same shape with "like". ProfileLikeCallback handles this result.
        api2.enqueue(new TokenIdRequestV3(api2, 1, ViewInflater.concat(new StringBuilder(), api2.baseUrl, "like"), new JsonCallbackListenerThird(callback2), new ConnectionErrorListener7(callback2), token2, str), requestActivity2);
    }

    public ProfileLikeClickListener(UserLoadCallback callbacks, User user2, String str) {
        activity = callbacks;
        user = user2;
        userId = str;
    }
}
