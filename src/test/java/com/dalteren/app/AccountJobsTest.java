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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ChatDatabase;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.ForgotPasswordActivity;
import com.dalteren.app.Activities.LoginActivity;
import com.dalteren.app.Activities.LoginSMSActivity;
import com.dalteren.app.Activities.RulesActivity;
import com.dalteren.app.Activities.SignupActivity;
import com.dalteren.app.Activities.SignupSMSActivity;
import com.dalteren.app.Activities.VerifySMSActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The account screens' jobs run the way a user does them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Backends.pointAppAtBackend(context);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The toast shown after a click that the app answers on the main looper (maybe after a request). */
    private static String toastAfterClick(Activity activity, int id) {
        int shown = ShadowToast.shownToastCount();
        click(activity, id);
        Backends.await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the birthday picker's default date, 1 Farvardin 1370. */
    private static void pickBirthday(Activity activity, int id) {
        click(activity, id);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first province of the list, then the first city the backend sends for it. */
    private static void pickPlace(Activity activity) {
        Spinner province = activity.findViewById(R.id.signup_spn_province);
        Spinner city = activity.findViewById(R.id.signup_spn_city);
        Backends.await(() -> province.getAdapter() != null && province.getAdapter().getCount() > 1);
        province.setSelection(1);
        Backends.await(() -> city.getAdapter().getCount() > 1);
        city.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account made through signup2 with a known phone, born 1/1/1370; returns its username. */
    private static String existingUser(String phone) throws Exception {
        String username = "acc" + phone.substring(4);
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
        Intent intent = Backends.next(login, VerifySMSActivity.class);
        assertEquals(60, intent.getIntExtra("asdasdasdasdas", 0));
        return start(VerifySMSActivity.class, intent);
    }

    private Intent enterCode(VerifySMSActivity verify, String code, Class<?> target) {
        type(verify, R.id.login_edit_username, code);
        click(verify, R.id.login_btn_verify);
        return Backends.next(verify, target);
    }

    private void assertLoggedIn(String username) {
        ChatDatabase db = new ChatDatabase(context);
        assertTrue(db.hasUser());
        assertEquals(username, db.getUsername());
    }

    /** Opens the dashboard a signup started; once it has the profile the session holds the new user's id. */
    private JSONObject openDashboard(Intent intent) throws Exception {
        String token = new ChatDatabase(context).getUserToken();
        JSONObject me = Backends.post("/api/v1/getMe", "token", token, "firebase", "").getJSONObject("data");
        DashboardActivity dashboard = start(DashboardActivity.class, intent);
        Backends.await(() -> me.optString("id").equals(new ChatDatabase(context).getUsername()));
        assertFalse(dashboard.isFinishing());
        return me;
    }

    @Test
    public void smsLoginOfExistingUser() throws Exception {
        String phone = Backends.newPhone();
        String username = existingUser(phone);
        VerifySMSActivity verify = requestCode(phone);
        enterCode(verify, Backends.backend().lastSmsCode(phone), DashboardActivity.class);
        String token = new ChatDatabase(context).getUserToken();
        assertEquals(username, Backends.post("/api/v1/getMe", "token", token, "firebase", "")
                .getJSONObject("data").getString("username"));
        assertLoggedIn(Backends.idOf(token));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smsSignupOfNewUser() throws Exception {
        String phone = Backends.newPhone();
        VerifySMSActivity verify = requestCode(phone);
        String code = Backends.backend().lastSmsCode(phone);
        Intent intent = enterCode(verify, code, SignupSMSActivity.class);
        assertEquals(phone, intent.getStringExtra("accx"));
        SignupSMSActivity signup = start(SignupSMSActivity.class, intent);

        type(signup, R.id.signup_name, "مریم");
        click(signup, R.id.gender_female);
        click(signup, R.id.btn_desc2);
        click(signup, R.id.btn_desc5);
        pickBirthday(signup, R.id.signup_spn_bday);
        pickPlace(signup);

        // The photo: picked from the gallery, then cropped in the dialog
        File file = new File(context.getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(signup, R.id.signup_profile);
        Intent pick = shadowOf(signup).getNextStartedActivityForResult().intent;
        shadowOf(signup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.cropImageGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(crop.isShowing());
        assertTrue(signup.photoBase64.length() > 100);

        click(signup, R.id.signup_submit);
        JSONObject me = openDashboard(Backends.next(signup, DashboardActivity.class));
        assertEquals(phone, me.getString("phone"));
        assertEquals("مریم", me.getString("name"));
        assertTrue(me.getString("profile").contains("/photos/p"));
    }

    @Test
    public void passwordLogin() throws Exception {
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
        click(login, R.id.btn_go_down);
        type(login, R.id.signup_username, "two_step");
        type(login, R.id.signup_phone, phone);
        type(login, R.id.signup_password, "Pw4567");
        click(login, R.id.type_marriage);
        click(login, R.id.gender_male);
        click(login, R.id.login_btn_singup);
        Backends.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) preview.findViewById(R.id.signup_preview_tv)).getText().toString().contains("two_step"));
        // The confirm button does nothing until its ten-second countdown ends
        preview.findViewById(R.id.signup_preview_btn_submit).performClick();
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        preview.findViewById(R.id.signup_preview_btn_submit).performClick();
        Intent intent = Backends.next(login, SignupActivity.class);

        SignupActivity signup = start(SignupActivity.class, intent);
        type(signup, R.id.signup_name, "علی");
        click(signup, R.id.btn_desc1);
        pickBirthday(signup, R.id.signup_spn_bday);
        pickPlace(signup);
        click(signup, R.id.signup_submit);
        JSONObject me = openDashboard(Backends.next(signup, DashboardActivity.class));
        assertEquals("two_step", me.getString("username"));
        assertEquals("2", me.getString("type"));
        assertEquals("1370", me.getString("byear"));
    }

    @Test
    public void forgotPassword() throws Exception {
        String phone = Backends.newPhone();
        String username = existingUser(phone);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_ll_forgotpass);
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, Backends.next(login, ForgotPasswordActivity.class));
        type(forgot, R.id.forgotpass_phone, phone);
        pickBirthday(forgot, R.id.forgotpass_btn_bday);
        click(forgot, R.id.forgotpass_submit);
        TextView result = forgot.findViewById(R.id.forgotpass_result);
        Backends.await(() -> result.getVisibility() == View.VISIBLE);
        assertTrue(result.getText().toString().contains(username));
    }

    @Test
    public void rulesAndFaq() throws Exception {
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        click(login, R.id.login_btn_rules);
        RulesActivity rules = start(RulesActivity.class, Backends.next(login, RulesActivity.class));
        assertEquals(context.getString(R.string.rules), ((TextView) rules.findViewById(R.id.rules_tv)).getText().toString());

        // The dashboard's drawer opens the FAQ this way
        RulesActivity.open(rules, 2);
        RulesActivity faqScreen = start(RulesActivity.class, Backends.next(rules, RulesActivity.class));
        assertEquals(context.getString(R.string.faq), ((TextView) faqScreen.findViewById(R.id.rules_tv)).getText().toString());
    }

    // ------------------------------------------------------------ rules and error paths

    @Test
    public void emptyPhoneAndEmptyCodeAreRefused() {
        LoginSMSActivity login = start(LoginSMSActivity.class, null);
        assertEquals("شماره تلفن نمیتواند خالی باشد", toastAfterClick(login, R.id.login_btn_login));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        Intent intent = new Intent(context, VerifySMSActivity.class)
                .putExtra("asdasdasdasdas", 60).putExtra("asasdasdasdasdasdas", Backends.newPhone());
        VerifySMSActivity verify = start(VerifySMSActivity.class, intent);
        assertEquals("کد تایید نمیتواند خالی باشد", toastAfterClick(verify, R.id.login_btn_verify));
        assertEquals(null, shadowOf(verify).peekNextStartedActivity());
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        String phone = Backends.newPhone();
        VerifySMSActivity verify = requestCode(phone);
        type(verify, R.id.login_edit_username, "00000");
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
        assertEquals("۳ ثانیه", delay.getText().toString());
        assertEquals(View.GONE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("۱ ثانیه", delay.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("مهلت به پایان رسید", delay.getText().toString());
        assertEquals(View.VISIBLE, resend.getVisibility());

        resend.performClick();
        Backends.await(() -> resend.getVisibility() == View.GONE);
        assertEquals("۶۰ ثانیه", delay.getText().toString());
        assertNotNull(Backends.backend().lastSmsCode(phone));
    }

    @Test
    public void signupFieldsAreRequiredInOrder() throws Exception {
        String phone = Backends.newPhone();
        Backends.post("/api/v1/reqSMS", "phone", phone);
        String code = Backends.backend().lastSmsCode(phone);
        Backends.post("/api/v1/verifySMS", "phone", phone, "code", code);
        SignupSMSActivity signup = start(SignupSMSActivity.class,
                new Intent(context, SignupSMSActivity.class).putExtra("accx", phone).putExtra("aaaaccx", code));

        assertEquals("وارد کردن نام الزامیست", toastAfterClick(signup, R.id.signup_submit));
        type(signup, R.id.signup_name, "نرگس");
        assertEquals("انتخاب حداقل یک علاقه مندی الزامیست", toastAfterClick(signup, R.id.signup_submit));
        click(signup, R.id.btn_desc8);
        click(signup, R.id.btn_desc8);
        assertEquals("انتخاب حداقل یک علاقه مندی الزامیست", toastAfterClick(signup, R.id.signup_submit));
        click(signup, R.id.btn_desc8);
        assertEquals("لطفا تاریخ تولد خود را به شکل صحیح وارد کنید", toastAfterClick(signup, R.id.signup_submit));
        pickBirthday(signup, R.id.signup_spn_bday);
        assertEquals("لطفا شهر و استان خود را به درستی انتخاب نمایید", toastAfterClick(signup, R.id.signup_submit));
        pickPlace(signup);
        assertEquals("لطفا جنسیت خود را مشخص کنید", toastAfterClick(signup, R.id.signup_submit));
        assertFalse(new ChatDatabase(context).hasUser());
        // With every field given it goes through; the photo is optional ("0")
        click(signup, R.id.gender_male);
        click(signup, R.id.signup_submit);
        Backends.next(signup, DashboardActivity.class);
        assertTrue(new ChatDatabase(context).hasUser());
    }
}
