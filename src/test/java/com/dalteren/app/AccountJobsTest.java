/*
 * Drives the login, signup, password-recovery and rules screens under Robolectric the way a user
 * would. Tests fill EditTexts, click views, turn the birthday dialog's wheels and pick spinner
 * items, then follow the started Intent into the next activity. Backends is set up before each
 * test and its requests are cancelled after it. Outcomes are checked through the backend's API
 * (getMe, search, login) and through ChatDatabase, which holds the logged-in user. Helpers idle
 * the main looper after each click, and Backends.await covers work that finishes only after a
 * request returns.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ChatDatabase;
import app.jalali.SimpleDate;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.ForgotPasswordActivity;
import com.dalteren.app.Activities.LoginActivity;
import com.dalteren.app.Activities.LoginSMSActivity;
import com.dalteren.app.Activities.RulesActivity;
import com.dalteren.app.Activities.SignupActivity;
import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.Activities.VerifySMSActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The account screens' jobs run the way a user does them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The Robolectric application context, used for ChatDatabase checks and string lookups.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, so the app's own requests and the tests' Backends.post calls
        // reach the same backend. The checks of getMe after a signup depend on this.
        Backends.pointAppAtBackend(context);
    }

    @After
    public void tearDown() {
        // Cancelling after every test keeps a late response from one test from reaching the next
        // test's activities.
        Backends.cancelRequests();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs everything the click posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The toast shown after a click that the app answers on the main looper (maybe after a request). */
    private static String toastAfterClick(Activity activity, int id) {
        // The toast count is recorded before the click, so an earlier toast with the same text
        // cannot end the wait.
        int shown = ShadowToast.shownToastCount();
        click(activity, id);
        Backends.await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns the birthday picker's day, month and year wheels to the date and confirms it. */
    private static void pickBirthday(Activity activity, int id, int day, int month, int year) {
        click(activity, id);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is read through its shadow. The day, month and year wheels are
        // expected as its first three children, in that order.
        ViewGroup wheels = (ViewGroup) ((ShadowAlertDialog) Shadow.extract(picker)).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(day);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(year);
        // The positive button confirms the chosen date, and idling lets its listener run.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the third province of the list, then the third city the backend sends for it; returns both titles. */
    private static String[] pickPlace(Activity activity) {
        Spinner province = activity.findViewById(R.id.signup_spn_province);
        Spinner city = activity.findViewById(R.id.signup_spn_city);
        // Waits until the province list has loaded more than three entries, so index 3 exists.
        Backends.await(() -> province.getAdapter() != null && province.getAdapter().getCount() > 3);
        province.setSelection(3);
        // Under Robolectric a selection reaches the listener twice: both city lists must have come
        Backends.awaitRequests();
        // Index 3 of the city list must exist before it can be selected.
        assertTrue(city.getAdapter().getCount() > 3);
        city.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Titles are read back from the spinners, so the assertions compare against what was
        // actually shown.
        return new String[]{province.getSelectedItem().toString(), city.getSelectedItem().toString()};
    }

    /** Asserts what getMe returns of the signup's choices: place, birthday and interests. */
    private void assertProfile(JSONObject me, String[] place, String bday, String bmonth, String byear, int... interests)
            throws Exception {
        assertEquals(place[0], me.getString("province"));
        assertEquals(place[1], me.getString("city"));
        // The three parts are joined into one string, so a mismatch shows the whole date at once.
        assertEquals(bday + "/" + bmonth + "/" + byear, me.getString("bday") + "/" + me.getString("bmonth") + "/" + me.getString("byear"));
        StringBuilder fav = new StringBuilder();
        for (int interest : interests) {
            // Labels are joined with a single comma and no spaces, in argument order:
            // account_interest_2 then account_interest_5 must come back as their two labels in
            // that order.
            fav.append(fav.length() == 0 ? "" : ",").append(context.getString(interest));
        }
        assertEquals(fav.toString(), me.getString("fav"));
    }

    /** Whether another user's search for this gender and birth year finds the account. */
    private static boolean foundAs(String gender, JSONObject me) throws Exception {
        // A new seeker is made on every call; its username takes digits from a new phone number,
        // so runs do not collide.
        String seeker = Backends.newUser("seek" + Backends.newPhone().substring(4), "Pass12", "1", "1370");
        // Only birth year and gender are filled, with province, city and type sent empty. The
        // account counts as found when its id appears in the JSON text of the data array.
        return Backends.post("/api/v1/search", "token", seeker, "province", "", "city", "", "byear", me.getString("byear"),
                "gender", gender, "type", "", "page", "0").getJSONArray("data").toString()
                .contains("\"id\":\"" + me.getString("id") + "\"");
    }

    /** An account made through signup2 with a known phone, born 1/1/1370; returns its username. */
    private static String existingUser(String phone) throws Exception {
        // The username reuses the phone's characters after the fourth, so it is unique per phone.
        String username = "acc" + phone.substring(4);
        // Created directly through the API rather than the screens. The 1/1/1370 birthday given
        // here is what forgotPassword enters later.
        Backends.post("/api/v1/signup2", "username", username, "phone", phone, "password", "Pass12", "gender", "1",
                "type", "1", "name", "نام", "province", "1", "city", "101", "bday", "1", "bmonth", "1", "byear", "1370",
                "desc", "1", "photo", "");
        return username;
    }

    /** LoginSMSActivity with the phone sent; returns the code screen opened with the server's delay. */
    private VerifySMSActivity requestCode(String phone) {
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        type(login, R.id.login_edit_username, phone);
        click(login, R.id.login_btn_login);
        // The code screen's intent carries the countdown in extra "asdasdasdasdas", and 60 is what
        // the backend answers.
        Intent intent = Backends.next(login, VerifySMSActivity.class);
        assertEquals(60, intent.getIntExtra("asdasdasdasdas", 0));
        return start(VerifySMSActivity.class, intent);
    }

    private Intent enterCode(VerifySMSActivity verify, String code, Class<?> target) {
        // The code goes into the field with id login_edit_username, the same id the phone field
        // has on the login screen.
        type(verify, R.id.login_edit_username, code);
        click(verify, R.id.login_btn_verify);
        return Backends.next(verify, target);
    }

    private void assertLoggedIn(String username) {
        // A fresh ChatDatabase reads what the activities stored, since they all use the same
        // database.
        ChatDatabase db = new ChatDatabase(context);
        assertTrue(db.hasUser());
        assertEquals(username, db.getUsername());
    }

    /** Opens the dashboard a signup started; once it has the profile the session holds the new user's id. */
    private JSONObject openDashboard(Intent intent) throws Exception {
        // The profile is fetched with the token the signup stored, before the dashboard opens.
        String token = new ChatDatabase(context).getUserToken();
        JSONObject me = Backends.post("/api/v1/getMe", "token", token, "firebase", "").getJSONObject("data");
        DashboardActivity dashboard = start(DashboardActivity.class, intent);
        // The wait ends once the stored username equals the profile's id.
        Backends.await(() -> me.optString("id").equals(new ChatDatabase(context).getUsername()));
        // Checks that the dashboard did not close itself after loading.
        assertFalse(dashboard.isFinishing());
        return me;
    }

    @Test
    public void smsLoginOfExistingUser() throws Exception {
        String phone = Backends.newPhone();
        String username = existingUser(phone);
        VerifySMSActivity verify = requestCode(phone);
        // lastSmsCode reads the code the backend issued for this phone, standing in for reading
        // the SMS.
        enterCode(verify, Backends.backend().lastSmsCode(phone), DashboardActivity.class);
        String token = new ChatDatabase(context).getUserToken();
        assertEquals(username, Backends.post("/api/v1/getMe", "token", token, "firebase", "")
                .getJSONObject("data").getString("username"));
        // After an SMS login the stored username is the account's id, not the username the account
        // was created with.
        assertLoggedIn(Backends.idOf(token));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smsSignupOfNewUser() throws Exception {
        String phone = Backends.newPhone();
        VerifySMSActivity verify = requestCode(phone);
        String code = Backends.backend().lastSmsCode(phone);
        // A phone with no account leads to the SMS signup screen, with the phone in extra "accx".
        Intent intent = enterCode(verify, code, SignupSMSActivity.class);
        assertEquals(phone, intent.getStringExtra("accx"));
        // The intent also carries the second launch value;
        // smsSignupWithoutItsSecondLaunchValueCloses shows the screen closes without it.
        SignupSMSActivity signup = start(SignupSMSActivity.class, intent);

        type(signup, R.id.signup_name, "مریم");
        click(signup, R.id.gender_female);
        // Interests 2 and 5 are chosen, and assertProfile later expects their labels in that
        // order.
        click(signup, R.id.btn_desc2);
        click(signup, R.id.btn_desc5);
        pickBirthday(signup, R.id.signup_spn_bday, 17, 8, 1361);
        String[] place = pickPlace(signup);

        // The photo: picked from the gallery, then cropped in the dialog
        File file = new File(context.getCacheDir(), "face.png");
        // A 40 by 40 solid red PNG is enough to pass through the crop dialog and be encoded.
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(signup, R.id.signup_profile);
        // The gallery request is taken from the shadow and answered with the file's URI, as a
        // picker would answer.
        Intent pick = shadowOf(signup).getNextStartedActivityForResult().intent;
        shadowOf(signup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.cropImageGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop button must close the dialog and leave a base64 photo; the length of 100 only
        // rules out an empty or trivial result.
        assertFalse(crop.isShowing());
        assertTrue(signup.photoBase64.length() > 100);

        click(signup, R.id.signup_submit);
        JSONObject me = openDashboard(Backends.next(signup, DashboardActivity.class));
        assertEquals(phone, me.getString("phone"));
        assertEquals("مریم", me.getString("name"));
        // The uploaded photo must come back as a profile path under /photos/p.
        assertTrue(me.getString("profile").contains("/photos/p"));
        assertProfile(me, place, "17", "8", "1361", R.string.account_interest_2, R.string.account_interest_5);
        // A search for gender 2 must find this account, which signed up with the female button.
        assertTrue(foundAs("2", me));
    }

    @Test
    public void passwordLogin() throws Exception {
        // newUser is given username, password, gender and birth year, and returns the account's
        // token.
        String token = Backends.newUser("pw_login", "Secret9", "2", "1372");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_edit_username, "pw_login");
        type(login, R.id.login_edit_password, "Secret9");
        click(login, R.id.login_btn_login);
        Backends.next(login, DashboardActivity.class);
        assertLoggedIn(Backends.idOf(token));
    }

    @Test
    public void twoStepSignup() throws Exception {
        String phone = Backends.newPhone();
        LoginActivity login = start(LoginActivity.class, null);
        // The signup fields sit on the login screen itself and are reached through btn_go_down.
        click(login, R.id.btn_go_down);
        type(login, R.id.signup_username, "two_step");
        type(login, R.id.signup_phone, phone);
        type(login, R.id.signup_password, "Pw4567");
        click(login, R.id.type_marriage);
        click(login, R.id.gender_male);
        click(login, R.id.login_btn_singup);
        // The preview dialog comes after a request, so the test waits for a dialog that is showing
        // and contains the preview text view.
        Backends.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.signup_preview_tv) != null);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) preview.findViewById(R.id.signup_preview_tv)).getText().toString().contains("two_step"));
        // The confirm button does nothing until its ten-second countdown ends
        preview.findViewById(R.id.signup_preview_btn_submit).performClick();
        // No started activity shows the early click was ignored.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        // Eleven seconds of looper time passes the ten-second countdown with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        preview.findViewById(R.id.signup_preview_btn_submit).performClick();
        Intent intent = Backends.next(login, SignupActivity.class);

        SignupActivity signup = start(SignupActivity.class, intent);
        type(signup, R.id.signup_name, "علی");
        click(signup, R.id.btn_desc7);
        click(signup, R.id.btn_desc3);
        pickBirthday(signup, R.id.signup_spn_bday, 9, 11, 1364);
        String[] place = pickPlace(signup);
        click(signup, R.id.signup_submit);
        JSONObject me = openDashboard(Backends.next(signup, DashboardActivity.class));
        assertEquals("two_step", me.getString("username"));
        // The marriage type button must come back as type "2".
        assertEquals("2", me.getString("type"));
        assertProfile(me, place, "9", "11", "1364", R.string.account_interest_7, R.string.account_interest_3);
        // This male account must be found by a search for gender 1.
        assertTrue(foundAs("1", me));
        // The password keeps its capital letter, so the same typing logs in
        assertTrue(Backends.post("/api/v1/login", "username", "two_step", "password", "Pw4567", "firebase", "").getBoolean("ok"));
    }

    @Test
    public void forgotPassword() throws Exception {
        String phone = Backends.newPhone();
        String username = existingUser(phone);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_ll_forgotpass);
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, Backends.next(login, ForgotPasswordActivity.class));
        type(forgot, R.id.forgotpass_phone, phone);
        // This is the birthday existingUser registered, so the phone and birthday together
        // identify the account.
        pickBirthday(forgot, R.id.forgotpass_btn_bday, 1, 1, 1370);
        click(forgot, R.id.forgotpass_submit);
        TextView result = forgot.findViewById(R.id.forgotpass_result);
        // The result view becomes visible when the answer arrives, and it must contain the
        // account's username.
        Backends.await(() -> result.getVisibility() == View.VISIBLE);
        assertTrue(result.getText().toString().contains(username));
    }

    @Test
    public void rulesFromTheLoginScreen() throws Exception {
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        click(login, R.id.login_btn_rules);
        RulesActivity rules = start(RulesActivity.class, Backends.next(login, RulesActivity.class));
        // The shown text must equal the rules string resource exactly.
        assertEquals(context.getString(R.string.rules), ((TextView) rules.findViewById(R.id.rules_tv)).getText().toString());
    }

    // ------------------------------------------------------------ rules and error paths

    @Test
    public void emptyPhoneAndEmptyCodeAreRefused() {
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        // Each refusal is checked by its exact toast text and by no activity having been started.
        assertEquals("شماره تلفن نمیتواند خالی باشد", toastAfterClick(login, R.id.login_btn_login));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        // The code screen is opened directly with a 60-second countdown and a phone in extra
        // "asasdasdasdasdasdas", skipping the code request.
        Intent intent = new Intent(context, VerifySMSActivity.class)
                .putExtra("asdasdasdasdas", 60).putExtra("asasdasdasdasdasdas", Backends.newPhone());
        VerifySMSActivity verify = start(VerifySMSActivity.class, intent);
        assertEquals("کد تایید نمیتواند خالی باشد", toastAfterClick(verify, R.id.login_btn_verify));
        assertEquals(null, shadowOf(verify).peekNextStartedActivity());
    }

    @Test
    public void smsSignupWithoutItsSecondLaunchValueCloses() {
        Intent intent = new Intent(context, SignupSMSActivity.class).putExtra("accx", Backends.newPhone());
        // Only "accx" is given, and the screen must finish itself right away.
        assertTrue(start(SignupSMSActivity.class, intent).isFinishing());
    }

    @Test
    public void julianCalendarDateGetsItsDayNumber() {
        // For year 2000, month 1, day 1, a last argument of 1 gives 2451545, and 0 gives 13 more,
        // 2451558, which is the same numbers read in the Julian calendar.
        assertEquals(2451545, new SimpleDate().toJulianDay(2000, 1, 1, 1));
        assertEquals(2451558, new SimpleDate().toJulianDay(2000, 1, 1, 0));
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        String phone = Backends.newPhone();
        VerifySMSActivity verify = requestCode(phone);
        type(verify, R.id.login_edit_username, "00000");
        // A wrong code must be refused with a toast and leave no user stored.
        assertEquals("کد وارد شده صحیح نیست", toastAfterClick(verify, R.id.login_btn_verify));
        assertFalse(new ChatDatabase(context).hasUser());

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_edit_username, "nobody_here");
        type(login, R.id.login_edit_password, "wrong");
        assertEquals("نام کاربری یا کلمه عبور اشتباه است", toastAfterClick(login, R.id.login_btn_login));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void connectionFailureIsShown() {
        // The app is pointed somewhere nothing listens, so the request fails to connect and the
        // toast reports it.
        Backends.pointAppAt(context, "http://127.0.0.1:1/");
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        type(login, R.id.login_edit_username, Backends.newPhone());
        assertEquals("اختلال در برقراری ارتباط با سرور", toastAfterClick(login, R.id.login_btn_login));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void countdownEndsThenResendRestartsIt() throws Exception {
        String phone = Backends.newPhone();
        Intent intent = new Intent(context, VerifySMSActivity.class)
                .putExtra("asdasdasdasdas", 3).putExtra("asasdasdasdasdasdas", phone);
        VerifySMSActivity verify = start(VerifySMSActivity.class, intent);
        TextView delay = verify.findViewById(R.id.login_tv_delay);
        Button resend = verify.findViewById(R.id.login_btn_resend);
        // The label shows the remaining seconds in Persian digits, and resend stays hidden until
        // the countdown runs out.
        assertEquals("۳ ثانیه", delay.getText().toString());
        assertEquals(View.GONE, resend.getVisibility());
        // After 2 seconds, 1 second remains; 3 more seconds pass the end, which shows the timeout
        // text and reveals resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("۱ ثانیه", delay.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("مهلت به پایان رسید", delay.getText().toString());
        assertEquals(View.VISIBLE, resend.getVisibility());

        // Resend requests a new code and restarts the countdown from the 60 the backend returns; a
        // new SMS code must exist afterwards.
        resend.performClick();
        Backends.await(() -> resend.getVisibility() == View.GONE);
        assertEquals("۶۰ ثانیه", delay.getText().toString());
        assertNotNull(Backends.backend().lastSmsCode(phone));
    }

    @Test
    public void signupFieldsAreRequiredInOrder() throws Exception {
        String phone = Backends.newPhone();
        // The code is requested and verified through the API, so the signup screen can be opened
        // directly with the phone and the code.
        Backends.post("/api/v1/reqSMS", "phone", phone);
        String code = Backends.backend().lastSmsCode(phone);
        Backends.post("/api/v1/verifySMS", "phone", phone, "code", code);
        SignupSMSActivity signup = start(SignupSMSActivity.class,
                new Intent(context, SignupSMSActivity.class).putExtra("accx", phone).putExtra("aaaaccx", code));

        // Each submit shows the toast for the first missing field, in order: name, interests,
        // birthday, place, then gender. Fields are filled one at a time to walk through that
        // order.
        assertEquals("وارد کردن نام الزامیست", toastAfterClick(signup, R.id.signup_submit));
        type(signup, R.id.signup_name, "نرگس");
        assertEquals("انتخاب حداقل یک علاقه مندی الزامیست", toastAfterClick(signup, R.id.signup_submit));
        // Two clicks on the same interest select and then deselect it, so the interest toast
        // appears again; the third click selects it.
        click(signup, R.id.btn_desc8);
        click(signup, R.id.btn_desc8);
        assertEquals("انتخاب حداقل یک علاقه مندی الزامیست", toastAfterClick(signup, R.id.signup_submit));
        click(signup, R.id.btn_desc8);
        assertEquals("لطفا تاریخ تولد خود را به شکل صحیح وارد کنید", toastAfterClick(signup, R.id.signup_submit));
        pickBirthday(signup, R.id.signup_spn_bday, 1, 1, 1370);
        assertEquals("لطفا شهر و استان خود را به درستی انتخاب نمایید", toastAfterClick(signup, R.id.signup_submit));
        pickPlace(signup);
        assertEquals("لطفا جنسیت خود را مشخص کنید", toastAfterClick(signup, R.id.signup_submit));
        // None of the refused submits may have logged anyone in.
        assertFalse(new ChatDatabase(context).hasUser());
        // With every field given it goes through; the photo is optional ("0")
        click(signup, R.id.gender_male);
        click(signup, R.id.signup_submit);
        Backends.next(signup, DashboardActivity.class);
        assertTrue(new ChatDatabase(context).hasUser());
    }
}
