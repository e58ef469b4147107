/*
 * Completes an SMS login once the user profile has been fetched. On success, the token and user id
 * are saved through the verify activity's session helper, the dashboard is opened and the verify
 * screen is finished. A failure shows a toast. The verify activity is reached through the parent
 * VerifySmsResponseCallback.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Models.User;

import app.api.ApiClient;

public class VerifySmsUserCallback implements ApiClient.Callback {
    public final  VerifySmsResponseCallback parent;
    public final  String token;

    public VerifySmsUserCallback(VerifySmsResponseCallback verifySmsResponseCallback, String str) {
        this.parent = verifySmsResponseCallback;
        this.token = str;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        User user = (User) result;
        // A false success flag does nothing here, so the user stays on the verify screen with no
        // message.
        if (success) {
            // Saves the token (the verify response) together with the user's id.
            parent.activity.sessionHelper.saveUser(token, user.getId());
            parent.activity.startActivity(new Intent(parent.activity, DashboardActivity.class));
            parent.activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
