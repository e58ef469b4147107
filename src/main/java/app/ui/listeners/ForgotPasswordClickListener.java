package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ForgotPasswordActivity;

import app.jalali.BirthdayPicker;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    
    public ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the birthday picker. The picked date returns to this activity through
        // ForgotPasswordDatePickerListener.
        new BirthdayPicker().show(activity, new ForgotPasswordDatePickerListener(activity));
    }
}
