package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.Activities.VerifySMSActivity;

import app.api.ApiClient;

/**
 * Handles the reply to an entered SMS code. A new number continues to signup. Otherwise the user
 * is logged in.
 */
public class VerifySmsResponseCallback implements ApiClient.Callback {
    public final  VerifySMSActivity activity;
    public final  String code;

    public VerifySmsResponseCallback(VerifySMSActivity verifySMSActivity, String str) {
        this.activity = verifySMSActivity;
        this.code = str;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        String response = (String) result;
        // Hidden first, so loading also closes when success is false and nothing else happens.
        activity.loadingDialog.scheduleDismiss();
        if (success) {
            // "new" means no account exists yet, so continue with signup
            if (response.equals("new")) {
                Intent intent = new Intent(activity, SignupSMSActivity.class);
                // Passes the activity's mobile number and the code given at construction.
                intent.putExtra("accx", activity.phone);
                intent.putExtra("aaaaccx", code);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Any older session is cleared first. The response string is then used for
                // getMe and kept for saving the login.
                activity.sessionHelper.clearUser();
                activity.userApi.getMe(response, activity.sessionHelper.getStoredToken(), activity, new VerifySmsUserCallback(this, response));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
