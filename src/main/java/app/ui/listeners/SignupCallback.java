/*
 * Handles the result of the SMS signup request. On success it closes the progress dialog, saves
 * the returned response string with the activity's phone as the session user, opens the dashboard
 * and finishes signup so Back does not return to it. On failure it closes the dialog and shows the
 * message as a toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.api.ApiClient;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.SignupSMSActivity;

public class SignupCallback implements ApiClient.Callback {

    private final SignupSMSActivity activity;

    public SignupCallback(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object data) {
        String response = (String) data;
        activity.progressDialog.scheduleDismiss();
        activity.session.saveUser(response, activity.phone);
        activity.startActivity(new Intent(activity, DashboardActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
