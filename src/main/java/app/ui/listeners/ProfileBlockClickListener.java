/*
 * Toggles the block state of the shown user from the profile screen. The user's isBlock flag picks
 * the request: a blocked user gets a POST to unblock, any other a POST to block, each carrying the
 * session token and userId. Both branches show the progress dialog, refresh the base URL and set
 * the pending flag before queuing. Their callbacks dismiss the dialog and, on success, reload the
 * user.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Models.User;

import app.api.ApiClient;
import app.api.ErrorHandlerListenerAlt;
import app.api.ErrorListenerD;
import app.api.ResultMessageListener5;
import app.api.StringResponseListenerB;
import app.api.TokenIdRequest2;
import app.api.TokenIdRequestV2;
import app.util.ViewInflater;

public final class ProfileBlockClickListener implements View.OnClickListener {
    public final ProfileActivity.UserLoadCallback parent;
    public final User user;
    public final String userId;

    public ProfileBlockClickListener(ProfileActivity.UserLoadCallback parent, User user, String userId) {
        this.parent = parent;
        this.user = user;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The flag comes from the User captured at construction; this listener does not update it
        // after a request.
        if (user.isBlock()) {
            parent.activity.progress.showProgress(parent.activity);
            ApiClient api = parent.activity.api;
            String token = parent.activity.sessionManager.getUserToken();
            ProfileActivity activity = parent.activity;
            ProfileUnblockCallback callback = new ProfileUnblockCallback(parent, userId);
            // updateBaseUrl runs before baseUrl is read, so the endpoint address uses the
            // refreshed base.
            api.updateBaseUrl(activity);
            ApiClient.requestPending = true;
            String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "unblock");
            // request method 1 is POST
            api.enqueue(new TokenIdRequest2(api, 1, url,
                    new StringResponseListenerB(callback),
                    new ErrorListenerD(callback),
                    token, userId), activity);
        } else {
            // Same steps as the unblock branch, with the block endpoint and its own request,
            // listener and callback types.
            parent.activity.progress.showProgress(parent.activity);
            ApiClient api = parent.activity.api;
            String token = parent.activity.sessionManager.getUserToken();
            ProfileActivity activity = parent.activity;
            ProfileBlockCallback callback = new ProfileBlockCallback(parent, userId);
            api.updateBaseUrl(activity);
            ApiClient.requestPending = true;
            String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "block");
            // request method 1 is POST
            api.enqueue(new TokenIdRequestV2(api, 1, url,
                    new ResultMessageListener5(callback),
                    new ErrorHandlerListenerAlt(callback),
                    token, userId), activity);
        }
    }
}
