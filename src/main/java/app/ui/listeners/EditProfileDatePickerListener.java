/*
 * Receives the birthday chosen in the Jalali date picker on the edit profile screen. A valid date
 * is shown on the birthday button in Persian digits and stored in the activity's birthDay,
 * birthMonth and birthYear; an invalid one only raises a toast.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.dalteren.app.Activities.EditProfileActivity;

import app.jalali.BirthdayPicker;
import app.jalali.DigitConverter;

public class EditProfileDatePickerListener implements BirthdayPicker.DatePickerListener {

    private final EditProfileActivity activity;

    public EditProfileDatePickerListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        // Year comes first: day 12, month 6, year 1375 gives "1375 / 6 / 12" before digit
        // conversion.
        activity.birthdayButton.setText(DigitConverter.toPersianDigits(year + " / " + month + " / " + day));
        activity.birthDay = day;
        activity.birthMonth = month;
        activity.birthYear = year;
        activity.birthdayButton.setTextColor(Color.BLACK);
    }

    @Override
    public void onDateInvalid() {
        Toast.makeText(activity, "لطفا به درستی تاریخ را انتخاب کنید", Toast.LENGTH_SHORT).show();
    }
}
