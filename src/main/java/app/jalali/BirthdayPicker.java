/*
 * Shows a modal dialog with three NumberPicker wheels (day, month, year) in equal-width columns
 * and reports the confirmed date through DatePickerListener. show builds each wheel with wheel.
 * The positive button checks the day against daysInMonth and then calls exactly one listener
 * method. The wheels are not linked to each other, so impossible dates are caught only on confirm.
 * Cancel has no handler, so neither callback runs.
 */
package app.jalali;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.common.AppHelpers;

/**
 * A birth-date dialog in the Jalali calendar: day, month and year wheels, confirmed with a button.
 */
public class BirthdayPicker {

    /**
     * Entry n-1 labels month n. The twelve entries fill the 1..12 range of the month wheel, which
     * shows these labels while getValue still returns the number.
     */
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * The confirm handler calls exactly one of these two methods, with the day, month and year as
     * the wheels report them.
     */
    public interface DatePickerListener {
        void onDateSelected(int day, int month, int year);

        // The wheels give a day the month does not have (e.g. 31 Mehr).
        void onDateInvalid();
    }

    public void show(Activity activity, final DatePickerListener listener) {
        final NumberPicker day = wheel(activity, 1, 31, 1);
        final NumberPicker month = wheel(activity, 1, 12, 1);
        month.setDisplayedValues(MONTHS);
        // The clock is turned into whole seconds before the Jalali conversion.
        int thisYear = AppHelpers.toJalali(System.currentTimeMillis() / 1000).year;
        // The wheel runs from 1300 to the current Jalali year and starts at 1370, or at the
        // current year if that is earlier.
        final NumberPicker year = wheel(activity, 1300, thisYear, Math.min(1370, thisYear));
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(activity)
                .setTitle("تاریخ تولد")
                .setView(layout)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int d = day.getValue(), m = month.getValue(), y = year.getValue();
                        // Example: month 7 with day 31 gives 31 > 30, so onDateInvalid fires, and
                        // the dialog still closes as the positive button finishes.
                        if (d > daysInMonth(y, m)) {
                            listener.onDateInvalid();
                        } else {
                            listener.onDateSelected(d, m, y);
                        }
                    }
                })
                .setNegativeButton("انصراف", null)
                .show();
    }

    /**
     * The bounds are set before the value, so the start value is checked against the new range.
     */
    private static NumberPicker wheel(Activity activity, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    // Esfand has 30 days in leap years (the 33-year rule).
    private static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        // Worked: 1399 % 33 = 13 is in the set, so 30 days. 1400 % 33 = 14 is not, so 29.
        int r = year % 33;
        return (r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30) ? 30 : 29;
    }
}
