/*
 * Click listener that asks the SMS signup activity to toggle the description for descButton4; the
 * clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsSecondActionClickListener implements View.OnClickListener {
    public final SignupSMSActivity signupSMSActivity;

    public SignupSmsSecondActionClickListener(SignupSMSActivity signupSMSActivity) {
        this.signupSMSActivity = signupSMSActivity;
    }

    @Override
    public final void onClick(View view) {
        SignupSMSActivity activity = this.signupSMSActivity;
        // descButton4 is read when the click happens, not when the listener is built.
        activity.toggleDescription(activity.descButton4);
    }
}
