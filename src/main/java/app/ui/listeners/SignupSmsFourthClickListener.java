/*
 * Click listener that, on each tap, passes the signup SMS activity's descButton11 field to its
 * toggleDescription method.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsFourthClickListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleDescription(activity.descButton11);
    }

    public SignupSmsFourthClickListener(SignupSMSActivity signupSMSActivity) {
        activity = signupSMSActivity;
    }
}
