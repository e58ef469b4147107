package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupSMSActivity;

import app.jalali.BirthdayPicker;

/**
 * Opens the birthday picker on the signup screen. The chosen date goes to
 * SignupDatePickerListener.
 */
public final class SignupSmsClickListener implements View.OnClickListener {
    public final  SignupSMSActivity activity;
    
    
    public SignupSmsClickListener(SignupSMSActivity signupSMSActivity) {
        activity = signupSMSActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        new BirthdayPicker().show(activity, new SignupDatePickerListener(activity));
    }
}
