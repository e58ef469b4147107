/*
 * Handles the reply to an SMS code request. The loading dialog is always scheduled to close. A
 * successful reply sets the resend delay in seconds and starts the countdown, while a failure
 * shows its message.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.VerifySMSActivity;

import app.api.ApiClient;

public class VerifyCodeCallback implements ApiClient.Callback {
    public final  VerifySMSActivity activity;

    public VerifyCodeCallback(VerifySMSActivity verifySMSActivity) {
        this.activity = verifySMSActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        String seconds = (String) result;
        activity.loadingDialog.scheduleDismiss();
        if (success) {
            try {
                // The result text is the wait in seconds. Anything that is not an integer, such as
                // "" or "30s", falls back to 60.
                activity.delaySeconds = Integer.parseInt(seconds);
            } catch (Exception e) {
                activity.delaySeconds = 60;
            }
            // Hidden again so a second tap cannot start a second countdown chain
            activity.resendButton.setVisibility(View.GONE);
            activity.startCountdown();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
