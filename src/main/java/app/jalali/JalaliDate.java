/*
 * Adds only a display formatter to the year, month and day inherited from SimpleDate.
 */
package app.jalali;

/**
 * A Jalali (Persian calendar) date; the fields and the day-number helper are SimpleDate's.
 */
public class JalaliDate extends SimpleDate {

    // year/month/day in Persian digits, without zero padding
    public String format() {
        // The digits are converted after joining, so the slashes pass through DigitConverter too.
        return DigitConverter.toPersianDigits(year + "/" + month + "/" + day);
    }
}
