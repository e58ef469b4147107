/*
 * Click listener that, on each tap, passes the signup SMS activity's descButton6 field to its
 * toggleDescription method.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsThirdClickListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleDescription(activity.descButton6);
    }

    public SignupSmsThirdClickListener(SignupSMSActivity signupSMSActivity) {
        activity = signupSMSActivity;
    }
}
