package app.ui.listeners;

import android.widget.Toast;

import app.jalali.BirthdayPicker;
import app.jalali.DigitConverter;

import com.dalteren.app.Activities.ForgotPasswordActivity;

/** Supplies date picker callbacks for birth date selection. */
public class ForgotPasswordDatePickerListener implements BirthdayPicker.DatePickerListener {

    /** Stores the activity reference. */
    public final ForgotPasswordActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ForgotPasswordDatePickerListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        // Shown as year / month / day with Persian digits. For example, 1370, 5, 9 is shown as
        // those digits in that order.
        this.activity.birthdayButton.setText(DigitConverter.toPersianDigits(year + " / " + month + " / " + day));
        ForgotPasswordActivity target = this.activity;
        // The numeric parts are kept separately from the button text for later use by the
        // activity.
        target.birthDay = day;
        target.birthMonth = month;
        target.birthYear = year;
        // -16777216 is opaque black (0xFF000000), replacing the button's earlier text colour.
        target.birthdayButton.setTextColor(-16777216);
    }

    @Override
    public void onDateInvalid() {
        Toast.makeText(this.activity, "لطفا به درستی تاریخ را انتخاب کنید", Toast.LENGTH_SHORT).show();
    }
}
