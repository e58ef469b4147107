package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsResendListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    public SignupSmsResendListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // onActionClick is shared with the submit button; passing resendView tells it which action
        // fired.
        activity.onActionClick(activity.resendView);
    }

}
