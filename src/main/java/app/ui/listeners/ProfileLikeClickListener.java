package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Activities.ProfileActivity$ProfileCallbacks;
import com.dalteren.app.Models.User;

import app.api.ApiClient;
import app.api.ConnectionErrorListener23;
import app.api.ConnectionErrorListener7;
import app.api.JsonCallbackListenerSecond;
import app.api.JsonCallbackListenerThird;
import app.api.TokenIdRequestV3;
import app.api.TokenIdRequestV4;
import common.util.ViewInflater;

/**
 * Toggles the like on a profile. A user already liked gets the "dislike" request; otherwise the
 * "like" request is sent.
 */
public final class ProfileLikeClickListener implements View.OnClickListener {

    public final ProfileActivity$ProfileCallbacks activity;

    public final String userId;

    public final User user;

    @Override
    public final void onClick(View view) {
        ProfileActivity$ProfileCallbacks callbacks = this.activity;
        User user2 = this.user;
        String str = this.userId;
        // The state comes from the User passed at construction and is not fetched again here.
        if (user2.isLike()) {
            // Progress is shown before queueing, and the callback hides it on both success and
            // failure.
            callbacks.this$0.progress.showProgress(callbacks.this$0);
            ProfileActivity profileActivity = callbacks.this$0;
            ApiClient api = profileActivity.api;
            String token = profileActivity.sessionManager.getToken();
            ProfileActivity requestActivity = callbacks.this$0;
            ProfileLikeCallback callback = new ProfileLikeCallback(callbacks, str);
            api.attach(requestActivity);
            // The order is attach, then set the static requestInProgress flag, then addToQueue.
            // Both branches keep this order.
            ApiClient.requestInProgress = true;
            // The URL is api.baseUrl followed by "dislike". The session token and this profile's
            // id go with the request.
            api.addToQueue(new TokenIdRequestV4(api, 1, ViewInflater.concat(new StringBuilder(), api.baseUrl, "dislike"), new JsonCallbackListenerSecond(callback), new ConnectionErrorListener23(callback), token, str), requestActivity);
            return;
        }
        callbacks.this$0.progress.showProgress(callbacks.this$0);
        ProfileActivity profileActivity2 = callbacks.this$0;
        ApiClient api2 = profileActivity2.api;
        String token2 = profileActivity2.sessionManager.getToken();
        ProfileActivity requestActivity2 = callbacks.this$0;
        ProfileDislikeCallback callback2 = new ProfileDislikeCallback(callbacks, str);
        api2.attach(requestActivity2);
        ApiClient.requestInProgress = true;
        // Same shape with "like". ProfileDislikeCallback handles this result.
        api2.addToQueue(new TokenIdRequestV3(api2, 1, ViewInflater.concat(new StringBuilder(), api2.baseUrl, "like"), new JsonCallbackListenerThird(callback2), new ConnectionErrorListener7(callback2), token2, str), requestActivity2);
    }

    public ProfileLikeClickListener(ProfileActivity$ProfileCallbacks callbacks, User user2, String str) {
        activity = callbacks;
        user = user2;
        userId = str;
    }
}
