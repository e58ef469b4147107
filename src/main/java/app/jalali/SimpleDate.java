/*
 * Holds a year-month-day triple printed as zero-padded YYYY-MM-DD, and converts calendar dates to
 * Julian day numbers by integer arithmetic.
 */
package app.jalali;

import android.annotation.SuppressLint;

public class SimpleDate {
    public int year;
    public int month;
    public int day;

    public int gregorianDay, gregorianMonth, gregorianYear, julianCalendarDay, julianCalendarMonth, julianCalendarYear, julianDayNumber;

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    // Julian day number of a Gregorian date, or of a Julian-calendar date when isJ is 0
    public final int toJulianDay(final int y, final int m, final int d, final int isJ) {
        // This is -1 for January and February and 0 otherwise, treating those two as months of the
        // prior year. For example, 2000-01-01 with isJ nonzero gives 2451545.
        int y1 = (m - 14) / 12;
        int julianDay = d - 32075 + 1461 * (y + 4800 + y1) / 4 + 367 * (m - 2 - y1 * 12) / 12 - 3 * ((y + 4900 + y1) / 100) / 4;
        if (isJ == 0) {
            julianDay = julianDay + (y + 100100 + (m - 8) / 6) / 100 * 3 / 4 - 752;
        }
        return julianDay;
    }
}
