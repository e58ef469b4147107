package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SignupSmsSubmitListener implements View.OnClickListener {

    public final SignupSMSActivity activity;

    public SignupSmsSubmitListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // onActionClick is shared with the resend button; passing submitView tells it which action
        // fired.
        activity.onActionClick(activity.submitView);
    }

}
