/*
 * Completes a login once the user record arrives. It saves the session with the userId given at
 * construction and the returned user's id, opens the dashboard and finishes the login screen so
 * back does not return to it. On failure it shows the error message as a toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.LoginActivity;
import com.dalteren.app.Models.User;

import app.api.ApiClient;

public class LoginCallback implements ApiClient.Callback {
    public final LoginActivity.LoginHandler.LoginResponseCallback parent;
    public final String userId;

    public LoginCallback(LoginActivity.LoginHandler.LoginResponseCallback parent, String userId) {
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        User user = (User) res;
        parent.outer.activity.session.saveUser(userId, user.getId());
        parent.outer.activity.startActivity(new Intent(parent.outer.activity, DashboardActivity.class));
        parent.outer.activity.finish();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(parent.outer.activity, message, Toast.LENGTH_SHORT).show();
    }
}
