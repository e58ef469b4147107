package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

public final class SmsSendClickListener implements View.OnClickListener {
    public final SignupSMSActivity activity;
    
    public SmsSendClickListener(SignupSMSActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Toggles the description tied to descButton12 on the signup screen.
        activity.toggleDescription(activity.descButton12);
    }
}
