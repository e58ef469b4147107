/*
 * Click listener that asks the SMS signup activity to toggle the description for descButton10; the
 * clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsFirstActionClickListener implements View.OnClickListener {
    public final SignupSMSActivity signupSMSActivity;

    public SignupSmsFirstActionClickListener(SignupSMSActivity signupSMSActivity) {
        this.signupSMSActivity = signupSMSActivity;
    }

    @Override
    public final void onClick(View view) {
        SignupSMSActivity activity = this.signupSMSActivity;
        // The field is read at click time, so the current descButton10 is used.
        activity.toggleDescription(activity.descButton10);
    }
}
