package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.VerifySMSActivity;

import app.api.ApiClient;

/**
 * Starts the resend countdown after an SMS code has been requested.
 */
public class VerifyCodeCallback implements ApiClient.Callback {
    public final  VerifySMSActivity activity;

    public VerifyCodeCallback(VerifySMSActivity verifySMSActivity) {
        this.activity = verifySMSActivity;
    }

    @Override
    public void onSuccess(boolean success, Object result) {
        String seconds = (String) result;
        activity.loadingDialog.hideLoading();
        if (success) {
            try {
                // Anything parseInt rejects, including null, falls back to 60. When success is
                // false no timer starts.
                activity.countdown = Integer.parseInt(seconds);
            } catch (Exception e) {
                activity.countdown = 60;
            }
            activity.startTimer();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.hideLoading();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
