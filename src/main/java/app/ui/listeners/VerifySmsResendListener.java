/*
 * Requests a new SMS code for the activity's phone number, showing the loading dialog first.
 * VerifyCodeCallback schedules the dialog's dismissal and restarts the countdown on success.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.VerifySMSActivity;

public final class VerifySmsResendListener implements View.OnClickListener {
    public final  VerifySMSActivity activity;
    
    
    public VerifySmsResendListener(VerifySMSActivity verifySMSActivity) {
        activity = verifySMSActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.loadingDialog.showProgress(activity);
        activity.userApi.requestSms(activity.phone, activity, new VerifyCodeCallback(activity));
    }
}
