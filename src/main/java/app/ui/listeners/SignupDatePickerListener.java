/*
 * Receives the birthday chosen in the Jalali date picker during SMS signup. A valid date is shown
 * on the birthday button in Persian digits and stored in selectedDay, selectedMonth and
 * selectedYear; an invalid one only raises a toast.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.dalteren.app.Activities.SignupSMSActivity;

import app.jalali.BirthdayPicker;
import app.jalali.DigitConverter;

public class SignupDatePickerListener implements BirthdayPicker.DatePickerListener {

    private final SignupSMSActivity activity;

    public SignupDatePickerListener(SignupSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        // Year comes first: day 1, month 11, year 1370 gives "1370 / 11 / 1" before digit
        // conversion.
        activity.birthdayButton.setText(DigitConverter.toPersianDigits(year + " / " + month + " / " + day));
        activity.selectedDay = day;
        activity.selectedMonth = month;
        activity.selectedYear = year;
        activity.birthdayButton.setTextColor(Color.BLACK);
    }

    @Override
    public void onDateInvalid() {
        Toast.makeText(activity, "لطفا به درستی تاریخ را انتخاب کنید", Toast.LENGTH_SHORT).show();
    }
}
