/*
 * Holds the SMS signup activity given at construction. On each click it reads that activity's
 * descButton2 field and passes it on; the clicked view itself is never used.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

/**
 * Click handler that toggles descButton2 through the activity's shared toggleDescription routine.
 */
public final class SignupSmsDesc2ClickListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleDescription(activity.descButton2);
    }

    public SignupSmsDesc2ClickListener(SignupSMSActivity signupSMSActivity) {
        activity = signupSMSActivity;
    }
}
