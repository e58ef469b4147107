/*
 * Static helpers shared across the app. They load images through one cached Picasso, turn epoch
 * seconds into a Date, a Jalali date or elapsed-time text, decide whether a last-seen value is
 * recent, and open the store page or build the rate prompt. All image helpers go through
 * picasso(context), and the date helpers chain from epoch seconds to Date to JalaliDate.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import app.api.ImageResultCallback;
import app.api.ProfileLoadListenerB;
import app.jalali.JalaliDate;
import app.jalali.NeverRateClickListener;
import app.jalali.RateNowClickListener;
import app.jalali.RemindLaterClickListener;

// App-wide helpers: the shared request queue, image loading, dates and the rate-us prompt.
public final class AppHelpers {
    public static RequestQueue requestQueue;

    // A last-seen time at most this many seconds old counts as online.
    private static final long ONLINE_SECONDS = 60;

    private static Picasso picasso;
    private static Context picassoContext;

    private AppHelpers() {
    }

    // Picasso.get() needs Picasso's content provider to have run, which Robolectric does not do;
    // one Picasso is built from the application context instead.
    private static Picasso picasso(Context context) {
        // Application contexts are compared by identity, so calls from different activities of one
        // app reuse one instance, and a different application object gets a fresh one.
        Context app = context.getApplicationContext();
        if (picasso == null || picassoContext != app) {
            picasso = new Picasso.Builder(app).build();
            picassoContext = app;
        }
        return picasso;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // An empty url (no photo) leaves the view empty; Picasso refuses an empty path.
        picasso(context).load(url == null || url.isEmpty() ? null : url).into(imageView);
    }

    // Loads from the network (or cache) and reports true or false to callback.
    public static void loadImageWithCallback(Context context, String url, ImageView imageView, ImageResultCallback callback) {
        // Unlike loadImage, this passes url to Picasso unchanged, with no check for an empty
        // string.
        picasso(context).load(url).into(imageView, new ProfileLoadListenerB(callback));
    }

    // First try: the cached copy only, no network; false when it is not cached.
    public static void loadCachedImage(Context context, String url, ImageView imageView, ImageResultCallback callback) {
        picasso(context).load(url).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new ProfileLoadListenerB(callback));
    }

    // Closes a picked image's stream once it is decoded; a failed close changes nothing for the caller.
    public static void closeQuietly(InputStream stream) {
        try {
            // stream must not be null; a null stream throws NullPointerException, which this catch
            // does not cover.
            stream.close();
        } catch (IOException ignored) {
        }
    }

    public static Date toDate(long epochSeconds) {
        // Seconds become milliseconds; for example, 90 becomes 90000 ms after the epoch.
        return new Date(epochSeconds * 1000L);
    }

    public static JalaliDate toJalali(long epochSeconds) {
        return toJalali(toDate(epochSeconds));
    }

    // The Jalali day of date in the device's time zone.
    public static JalaliDate toJalali(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives 1 to 12, which monthStart then indexes as
        // gm - 1.
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // Days since the Jalali epoch, then 33-year, 4-year and 1-year cycles.
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // Dates after February count from the next year, so that year's own February 29 is
        // included in the leap-day terms.
        int gy2 = gm > 2 ? gy + 1 : gy;
        // For 2000-03-21, gy2 is 2001 and days = 355666 + 730000 + 501 - 21 + 6 + 21 + 59 =
        // 1086232.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStart[gm - 1];
        // A 33-year cycle has 12053 days (33 × 365 + 8); 1086232 / 12053 is 90, so jy = -1595 +
        // 2970 = 1375 with 1462 days left over.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        // A 4-year cycle has 1461 days; 1462 holds one cycle, so jy becomes 1379 and days becomes
        // 1.
        jy += 4 * (days / 1461);
        days %= 1461;
        // Beyond the cycle's first 366 days, the first year counts as the leap year and the others
        // as 365-day years, and days becomes a 0-based day of the year.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        JalaliDate jalali = new JalaliDate();
        jalali.year = (int) jy;
        // The first six months have 31 days (6 × 31 = 186) and the rest have 30. For days = 1 this
        // gives month 1, day 2, so 2000-03-21 becomes 1379/1/2.
        jalali.month = (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30);
        jalali.day = (int) (days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30);
        return jalali;
    }

    // Just the calendar day (year, month, day) of date.
    public static JalaliDate toJalaliDay(JalaliDate date) {
        JalaliDate day = new JalaliDate();
        day.year = date.year;
        day.month = date.month;
        day.day = date.day;
        return day;
    }

    // Seconds from epochSeconds until now.
    public static long toCalendar(long epochSeconds) {
        // The result is negative for a time in the future; for example, 30 seconds ago gives 30.
        return System.currentTimeMillis() / 1000 - epochSeconds;
    }

    // A span of seconds in Persian words, largest unit first, e.g. "2 ساعت و 5 دقیقه".
    public static String formatElapsed(long seconds) {
        // Negative spans are clamped to 0, which prints as the fallback text below.
        seconds = Math.max(0, seconds);
        // Holds days, then the hours, minutes and seconds within the day; for example, 90061 gives
        // {1, 1, 1, 1}.
        long[] amounts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] units = {"روز", "ساعت", "دقیقه", "ثانیه"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < amounts.length; i++) {
            // Zero units are skipped, so 3600 prints only the hour part, and the joiner appears
            // only between printed parts.
            if (amounts[i] > 0) {
                text.append(text.length() > 0 ? " و " : "").append(amounts[i]).append(' ').append(units[i]);
            }
        }
        return text.length() > 0 ? text.toString() : "0 ثانیه";
    }

    // lastSeen is epoch seconds; a value that is no number is not online.
    public static boolean isOnline(String lastSeen) {
        try {
            // trim removes surrounding spaces, and a null value throws and also ends in false. A
            // value 60 s old counts as online and one 61 s old does not; a future time gives a
            // negative span and also counts as online.
            return toCalendar(Long.parseLong(lastSeen.trim())) <= ONLINE_SECONDS;
        } catch (Exception e) {
            return false;
        }
    }

    // Opens the app's page in the store app.
    public static void openStorePage(Context context) {
        // If no installed app can handle the market: URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    // Asks for a rating; the buttons keep the "taranom_*" preferences.
    public static void showRateDialog(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText("اگر از برنامه راضی هستید، لطفا به آن امتیاز دهید");
        layout.addView(message);
        Button rateNow = new Button(activity);
        rateNow.setText("امتیاز می دهم");
        layout.addView(rateNow);
        Button remindLater = new Button(activity);
        remindLater.setText("بعدا یادآوری کن");
        layout.addView(remindLater);
        Button never = new Button(activity);
        never.setText("دیگر نپرس");
        layout.addView(never);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
        rateNow.setOnClickListener(new RateNowClickListener(activity, dialog));
        remindLater.setOnClickListener(new RemindLaterClickListener(activity, dialog));
        never.setOnClickListener(new NeverRateClickListener(activity, dialog));
        dialog.show();
    }
}
