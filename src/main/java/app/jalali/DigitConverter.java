/*
 * Converts ASCII digits in text to Persian digits while leaving http and https links untouched,
 * using one regex whose matches are rewritten in place.
 */
package app.jalali;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitConverter {

    /**
     * The alternation sits in one group: a single digit, or a whole link. Digits inside a link are
     * consumed with it and never replaced.
     */
    public static final Pattern digitPattern = Pattern.compile("(\\d|https?:[\\w_/+%?=&.]+)");
    public static final Map<String, String> digitMap;

    static {
        digitMap = new HashMap<>();
        digitMap.put("0", "۰");
        digitMap.put("1", "۱");
        digitMap.put("2", "۲");
        digitMap.put("3", "۳");
        digitMap.put("4", "۴");
        digitMap.put("5", "۵");
        digitMap.put("6", "۶");
        digitMap.put("7", "۷");
        digitMap.put("8", "۸");
        digitMap.put("9", "۹");
    }

    // replaces single digits with Persian digits, leaving URLs unchanged
    public static String toPersianDigits(String input) {
        StringBuffer buffer = new StringBuffer();
        try {
            Matcher match = digitPattern.matcher(input);
            while (match.find()) {
                String value = match.group(1);
                if (value!=null && value.length() == 1) {
                    value = digitMap.get(value);
                }
                match.appendReplacement(buffer, value);
            }

            match.appendTail(buffer);
        } catch (Exception e) {}
        return buffer.toString();
    }

}
