/*
 * End-to-end tests that sign up fresh accounts on the backend, store one as the signed-in user,
 * then click through the profile, edit-profile, report, settings and ticket screens and check both
 * the views and what the backend returns afterwards. Helpers create users and tickets by posting
 * straight to the backend, while the screens send their own requests; await polls a condition on
 * the screen until the response has shown up there. A screen opened from another screen is started
 * with the intent that screen launched, taken back through Backends.next, so its extras are the
 * ones the app itself sets. The last group sends empty fields or points the app at a port with no
 * server, to check refusals and error toasts.
 */
package com.dalteren.app;

import static com.dalteren.app.Backends.await;
import static com.dalteren.app.Backends.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import app.adapters.ChatMessageAdapter;
import app.adapters.ReportDefaultsAdapter;
import app.adapters.TicketListAdapter;
import app.api.ChatDatabase;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.Activities.LoginSMSActivity;
import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Activities.ReportActivity;
import com.dalteren.app.Activities.SettingActivity;
import com.dalteren.app.Activities.ShowTicketActivity;
import com.dalteren.app.Activities.TicketActivity;
import com.dalteren.app.Models.Ticket;
import com.dalteren.app.Models.User;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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

/** The profile, edit-profile, report, settings and ticket jobs, through the app's screens, against the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * Counts the users made so far in this JVM, so every signup in a run gets its own username
     * prefix.
     */
    private static int users = 0;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs again before every test, so a test that moves the app to the port 1 address leaves
        // the next test unaffected.
        app = RuntimeEnvironment.getApplication();
        Backends.pointAppAtBackend(app);
    }

    @After
    public void tearDown() {
        Backends.cancelRequests();
    }

    /** A password account whose favourites are two of the interest labels; returns {token, id, username}. */
    private String[] user() throws Exception {
        // The counter keeps names apart within a run and the nanoTime remainder varies between
        // runs, e.g. "pf_3_41527".
        String username = "pf_" + (++users) + "_" + (System.nanoTime() % 100000);
        // Type 1 and the two comma-separated interests in desc come back as the profile's type
        // label and its first two interest buttons; day 5, month 6, year 1370 come back as the
        // birthday shown on the profile.
        String token = post("/api/v1/signup2", "username", username, "phone", Backends.newPhone(), "password", "pw1234",
                "gender", "2", "type", "1", "name", "نام " + username, "province", "1", "city", "101", "bday", "5",
                "bmonth", "6", "byear", "1370", "desc", "ورزش,سفر", "photo", "").getString("token");
        return new String[]{token, Backends.idOf(token), username};
    }

    private void login(String[] user) {
        // Saving token and id in ChatDatabase makes the app treat this account as signed in; the
        // settings tests later check hasUser on the same store.
        new ChatDatabase(app).saveUser(user[0], user[1]);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private JSONObject me(String[] user) throws Exception {
        // Reads the account straight from the backend rather than through the app, so checks still
        // hold after the app has been pointed at a dead address.
        return post("/api/v1/getMe", "token", user[0], "firebase", "").getJSONObject("data");
    }

    private static boolean contains(JSONArray list, String id) throws Exception {
        // Linear search on the id field; an empty list gives false, and an entry without an id
        // throws JSONException.
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) return true;
        }
        return false;
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void idle(int ms) {
        // Advances the paused main looper by ms, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A picked photo: a small PNG in a file the content resolver can open. */
    private Intent picked(int color) throws Exception {
        // A 40×30 image filled with one colour, written as a PNG to a temporary file whose Uri
        // becomes the result data, the way a gallery pick returns it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private ProfileActivity openProfile(String id) {
        // Opened as the chat and search screens do, from an activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // open starts the profile from the plain activity; that started intent is then taken back,
        // so the profile is built with the extras open puts in.
        ProfileActivity.open(from, id);
        return start(ProfileActivity.class, Backends.next(from, ProfileActivity.class));
    }

    private EditProfileActivity openEditProfile() {
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent(app, EditProfileActivity.class));
        // Waits until selectedCity is filled, which the tests take as the sign that the loaded
        // profile has reached the form before any field is read.
        await(() -> !edit.selectedCity.isEmpty());
        return edit;
    }

    private String newTicket(String[] user, String title) throws Exception {
        post("/api/v1/tickets", "token", user[0], "job", "new", "destination", "tech", "subject", title, "text", "متن " + title);
        // Takes the first entry of the get list, which relies on the backend listing the newest
        // ticket first, as ticketListShowsAnsweredAndWaiting confirms.
        return post("/api/v1/tickets", "token", user[0], "job", "get").getJSONArray("data").getJSONObject(0).getString("id");
    }

    private ShowTicketActivity openThread() {
        TicketActivity list = start(TicketActivity.class, new Intent(app, TicketActivity.class));
        await(() -> list.ticketList.getAdapter() != null);
        // Row 0 is the newest ticket, so the thread opened is the one most recently made by
        // newTicket.
        Backends.row(list.ticketList, 0).itemView.performClick();
        ShowTicketActivity thread = start(ShowTicketActivity.class, Backends.next(list, ShowTicketActivity.class));
        await(() -> thread.msgRv.getAdapter() != null);
        return thread;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void otherUsersProfileWithVisitLikeReportChatAndBlock() throws Exception {
        String[] me = user(), other = user();
        login(me);
        ProfileActivity profile = openProfile(other[1]);
        // The name is filled only when the profile response arrives, so this wait comes before
        // every check on the views.
        await(() -> profile.nameView.getText().length() > 0);
        assertEquals("نام " + other[2], profile.nameView.getText().toString());
        assertEquals("(دوستی)", profile.typeView.getText().toString());
        // Day 5, month 6 and year 1370 from signup are shown as year/month/day in Persian digits.
        assertEquals("۱۳۷۰/۶/۵", profile.birthdayView.getText().toString());
        assertTrue(profile.signDateView.getText().toString().startsWith("۱۴۰"));
        assertEquals("ورزش", profile.description1Button.getText().toString());
        // Only two interests were saved, so the third interest button stays hidden.
        assertEquals(View.GONE, profile.description3Button.getVisibility());
        // Opening the profile is enough for the backend to list me among the other account's
        // visitors.
        assertTrue(contains(post("/api/v1/getVisits", "token", other[0]).getJSONArray("data"), me[1]));

        profile.likeButton.performClick();
        // The label changes once the like request has succeeded, and the backend's like list then
        // holds the other user.
        await(() -> profile.likeLabel.getText().toString().equals("حذف از علاقه مندی"));
        assertEquals("به علاقه مندی ها اضافه شد", toast());
        assertTrue(contains(post("/api/v1/getLikes", "token", me[0]).getJSONArray("data"), other[1]));

        profile.reportButton.performClick();
        // The report screen is built from the intent the profile launched, so it carries whatever
        // the profile put in.
        ReportActivity report = start(ReportActivity.class, Backends.next(profile, ReportActivity.class));
        await(() -> report.recyclerView.getAdapter() != null);
        assertEquals(4, report.recyclerView.getAdapter().getItemCount());
        ReportDefaultsAdapter.ReportRowHolder reason = (ReportDefaultsAdapter.ReportRowHolder) Backends.row(report.recyclerView, 0);
        // Each reason row starts collapsed, and a click on its title shows its body.
        assertEquals(View.GONE, reason.body.getVisibility());
        reason.title.performClick();
        assertEquals(View.VISIBLE, ((ReportDefaultsAdapter.ReportRowHolder) Backends.row(report.recyclerView, 0)).body.getVisibility());
        // Choosing the other reason shows the free title field, which the other reasons keep
        // hidden.
        report.findViewById(R.id.report_rb_other).performClick();
        TextView title = report.findViewById(R.id.report_edt_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        title.setText("پیام های آزاردهنده");
        ((TextView) report.findViewById(R.id.report_edt_text)).setText("چند بار پیام نامناسب فرستاد");
        report.findViewById(R.id.btnReportSubmit).performClick();
        // A successful report finishes the screen before the confirmation toast is read.
        await(report::isFinishing);
        assertEquals("گزارش شما ثبت شد و بررسی خواهد شد", toast());

        profile.sendMessageButton.performClick();
        Intent chat = Backends.next(profile, ChatActivity.class);
        // The chat intent carries the other user's id, the other user's name and my id under these
        // keys, and ChatActivity accepts it without finishing.
        assertEquals(other[1], chat.getStringExtra("ahgsdkhgkads"));
        assertEquals("نام " + other[2], chat.getStringExtra("aasddashgsdkhgkads"));
        assertEquals(me[1], chat.getStringExtra("ahgsdkh213gkads"));
        assertFalse(start(ChatActivity.class, chat).isFinishing());

        profile.blockButton.performClick();
        // Blocking changes the label and adds the other user to my block list on the backend.
        await(() -> profile.blockLabel.getText().toString().equals("رفع انسداد"));
        assertTrue(contains(post("/api/v1/getBlocks", "token", me[0]).getJSONArray("data"), other[1]));
    }

    @Test
    public void editProfilePhotoNewThenDeleted() throws Exception {
        String[] me = user();
        login(me);
        EditProfileActivity edit = openEditProfile();
        // Both signup interests are loaded as selected favourites.
        assertEquals(2, edit.favorites.size());

        edit.photo.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.editProfile_btn_gallery).performClick();
        // The gallery button asks through a chooser, and the result goes straight back to the
        // activity carrying a blue picked image.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, picked(Color.BLUE));
        // The picked image opens a crop dialog; idle(50) lets that dialog's posted work run before
        // the crop is taken.
        Dialog crop = ShadowDialog.getLatestDialog();
        idle(50);
        // currentUser is replaced when the profile reloads after the upload, so the wait for a new
        // reference is a wait for that reload.
        User before = edit.currentUser;
        crop.findViewById(R.id.cropImageGet).performClick();
        await(() -> edit.currentUser != before);
        assertEquals("تصویر پروفایل شما به روز شد", toast());
        assertFalse(crop.isShowing());
        // Once the upload is saved, the server's picture path no longer ends in default.png.
        assertFalse(me(me).getString("profile").endsWith("default.png"));
        // The reload after the change keeps the saved interests selected.
        assertEquals(2, edit.favorites.size());

        edit.photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editProfile_btn_delete).performClick();
        await(() -> "تصویر پروفایل شما حذف شد".equals(toast()));
        // Deleting sets the server's picture back to the default.png one.
        assertTrue(me(me).getString("profile").endsWith("default.png"));
    }

    @Test
    public void editProfileFormSubmit() throws Exception {
        String[] me = user();
        login(me);
        EditProfileActivity edit = openEditProfile();
        assertEquals("نام " + me[2], edit.nameInput.getText().toString());
        assertEquals("ورزش", edit.desc1.getText().toString());
        edit.nameInput.setText("مریم");
        // The form starts with ورزش and سفر selected; desc1 turns ورزش off and desc2 adds its own
        // interest, so the server saves سفر,موسیقی.
        edit.desc1.performClick();
        edit.desc2.performClick();
        edit.birthdayButton.performClick();
        // Accepting the date dialog unchanged keeps year 1370 but sets day and month to 1; the
        // button shows that spaced out, and it is saved as bday 1, bmonth 1, byear 1370.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("۱۳۷۰ / ۱ / ۱", edit.birthdayButton.getText().toString());
        edit.submitButton.performClick();
        await(() -> "اطلاعات شما با موفقیت ویرایش شد".equals(toast()));
        JSONObject saved = me(me);
        assertEquals("مریم", saved.getString("name"));
        assertEquals("سفر,موسیقی", saved.getString("fav"));
        assertEquals("1", saved.getString("bday"));
        assertEquals("1", saved.getString("bmonth"));
        assertEquals("1370", saved.getString("byear"));
    }

    @Test
    public void settingsSuspendSignsOutAndHidesTheAccount() throws Exception {
        String[] me = user(), other = user();
        login(me);
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.suspendButton.performClick();
        await(settings::isFinishing);
        // Signing out moves on to LoginSMSActivity, and its intent is taken here.
        Backends.next(settings, LoginSMSActivity.class);
        assertFalse(new ChatDatabase(app).hasUser());
        // After suspending, the old token no longer works, and another user can no longer look up
        // the account.
        assertFalse(post("/api/v1/getMe", "token", me[0], "firebase", "").getBoolean("ok"));
        assertFalse(post("/api/v1/getUser", "token", other[0], "id", me[1]).getBoolean("ok"));
    }

    @Test
    public void settingsDeleteSignsOutAndRemovesTheAccount() throws Exception {
        String[] me = user();
        login(me);
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.deleteButton.performClick();
        await(settings::isFinishing);
        Backends.next(settings, LoginSMSActivity.class);
        assertEquals("حساب کاربری شما حذف شد", toast());
        assertFalse(new ChatDatabase(app).hasUser());
        // A deleted account can no longer log in with its own password.
        assertFalse(post("/api/v1/login", "username", me[2], "password", "pw1234", "firebase", "").getBoolean("ok"));
    }

    @Test
    public void ticketListShowsAnsweredAndWaiting() throws Exception {
        String[] me = user();
        login(me);
        // The first ticket is answered at once and the second is left waiting, so newest-first
        // order puts the waiting ticket at row 0.
        Backends.backend().answerTicket(newTicket(me, "پرداخت ناموفق"), "بررسی شد");
        newTicket(me, "مشکل ورود");
        TicketActivity list = start(TicketActivity.class, new Intent(app, TicketActivity.class));
        await(() -> list.ticketList.getAdapter() != null);
        assertEquals(2, list.ticketList.getAdapter().getItemCount());
        TicketListAdapter.TicketViewHolder waiting = (TicketListAdapter.TicketViewHolder) Backends.row(list.ticketList, 0);
        TicketListAdapter.TicketViewHolder answered = (TicketListAdapter.TicketViewHolder) Backends.row(list.ticketList, 1);
        assertEquals("مشکل ورود", waiting.titleText.getText().toString());
        assertEquals("در انتظار پاسخ", waiting.statusText.getText().toString());
        assertEquals("پاسخ داده شده", answered.statusText.getText().toString());
        // Destination tech is shown as the technical section label.
        assertEquals("بخش فنی", answered.sectionText.getText().toString());
    }

    @Test
    public void newTicketIsSentAndListed() throws Exception {
        String[] me = user();
        login(me);
        TicketActivity list = start(TicketActivity.class, new Intent(app, TicketActivity.class));
        await(() -> list.ticketList.getAdapter() != null);
        // showButton opens the new-ticket form inside the list screen.
        list.showButton.performClick();
        assertEquals(View.VISIBLE, list.newTicketLayout.getVisibility());
        list.titleInput.setText("بازگشت وجه");
        // paymentButton picks the section the backend then stores as payment.
        list.paymentButton.performClick();
        list.textInput.setText("پلن خریدم ولی فعال نشد");
        list.submitButton.performClick();
        // The list reloads after the ticket is sent, and by then the title input has been cleared.
        await(() -> list.ticketList.getAdapter().getItemCount() == 1);
        assertEquals("", list.titleInput.getText().toString());
        assertTrue(list.progressDialog.progressDialog.isShowing());
        JSONObject ticket = post("/api/v1/tickets", "token", me[0], "job", "get").getJSONArray("data").getJSONObject(0);
        assertEquals("بازگشت وجه", ticket.getString("title"));
        assertEquals("payment", ticket.getString("section"));
    }

    @Test
    public void ticketThreadWithTextAndPhotoReplies() throws Exception {
        String[] me = user();
        login(me);
        Backends.backend().answerTicket(newTicket(me, "سوال"), "پاسخ پشتیبانی");
        ShowTicketActivity thread = openThread();
        assertEquals("سوال", thread.toolbarText.getText().toString());
        assertEquals(2, thread.msgRv.getAdapter().getItemCount());
        // Row 0, my own opening text, is laid out as sent; row 1, the support answer, is laid out
        // as received.
        assertEquals(View.VISIBLE, ((ChatMessageAdapter.ChatViewHolder) Backends.row(thread.msgRv, 0)).sentLayout.getVisibility());
        assertEquals(View.VISIBLE, ((ChatMessageAdapter.ChatViewHolder) Backends.row(thread.msgRv, 1)).receivedLayout.getVisibility());

        thread.msgText.setText("ممنون، یک سوال دیگر");
        thread.sendBtn.performClick();
        // The text reply appears once the server has accepted it, making three rows.
        await(() -> thread.msgRv.getAdapter().getItemCount() == 3);

        thread.imgBtn.performClick();
        Intent pick = shadowOf(thread).getNextStartedActivityForResult().intent;
        shadowOf(thread).receiveResult(pick, Activity.RESULT_OK, picked(Color.GREEN));
        await(() -> thread.msgRv.getAdapter().getItemCount() == 4);
        // After the photo reply is sent, encodedImage has been emptied.
        assertEquals("", thread.encodedImage);
        JSONArray lines = post("/api/v1/tickets", "token", me[0], "job", "single", "tid", thread.ticket.getId()).getJSONArray("data");
        assertEquals("ممنون، یک سوال دیگر", lines.getJSONObject(2).getString("text"));
        // The backend returns the photo reply as a URL on the local backend.
        assertTrue(lines.getJSONObject(3).getString("photo").startsWith("http://127.0.0.1:"));
    }

    // ---------------------------------------------------------------- rules and errors

    @Test
    public void reportRefusesEmptyFieldsAndAFailedListLoadIsShown() throws Exception {
        String[] me = user(), other = user();
        login(me);
        Intent intent = new Intent(app, ReportActivity.class).putExtra("asdasdascd", other[1]);
        ReportActivity report = start(ReportActivity.class, intent);
        // With the other reason chosen, the empty title is checked first; switching to spam hides
        // the title field and moves the check on to the text.
        report.findViewById(R.id.report_rb_other).performClick();
        report.findViewById(R.id.btnReportSubmit).performClick();
        assertEquals("عنوان گزارش نمی تواند خالی باشد", toast());
        report.findViewById(R.id.report_rb_spam).performClick();
        assertEquals(View.GONE, report.findViewById(R.id.report_edt_title).getVisibility());
        report.findViewById(R.id.btnReportSubmit).performClick();
        assertEquals("متن گزارش نمی تواند خالی باشد", toast());
        // A refused submit keeps the screen open.
        assertFalse(report.isFinishing());

        Backends.pointAppAt(app, "http://127.0.0.1:1/");
        ReportActivity offline = start(ReportActivity.class, intent);
        // The progress dialog is showing while the reason list loads.
        assertTrue(offline.progress.progressDialog.isShowing());
        // Each poll advances the main looper by 100 ms so main-thread work queued during the wait
        // can run and hide the dialog.
        await(() -> {
            idle(100);
            return !offline.progress.isShowing;
        });
        assertFalse(offline.progress.progressDialog.isShowing());
        assertEquals("اختلال در برقراری ارتباط با سرور", toast());
    }

    @Test
    public void editProfileChecksRefuseAnEmptyNameAndNoInterest() throws Exception {
        String[] me = user();
        login(me);
        EditProfileActivity edit = openEditProfile();
        edit.nameInput.setText("");
        edit.submitButton.performClick();
        assertEquals("وارد کردن نام الزامیست", toast());
        edit.nameInput.setText("نام");
        edit.desc1.performClick();
        edit.desc3.performClick();
        edit.submitButton.performClick();
        assertEquals("انتخاب حداقل یک علاقه مندی الزامیست", toast());
        assertEquals("ورزش,سفر", me(me).getString("fav"));
    }

    @Test
    public void serverRefusalAndConnectionFailureAreShown() throws Exception {
        String[] me = user();
        login(me);
        // 999999 names no account, so the profile shows a refusal and closes.
        ProfileActivity missing = openProfile("999999");
        await(missing::isFinishing);
        assertEquals("کاربر یافت نشد", toast());

        Backends.pointAppAt(app, "http://127.0.0.1:1/");
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        // Clears the earlier toast, so the wait below ends only on the delete failure.
        ShadowToast.reset();
        settings.deleteButton.performClick();
        await(() -> toast() != null);
        assertEquals("اختلال در برقراری ارتباط با سرور", toast());
        // A failed delete keeps the screen open, the stored login and the account on the backend.
        assertFalse(settings.isFinishing());
        assertTrue(new ChatDatabase(app).hasUser());
        assertEquals(me[1], me(me).getString("id"));
    }

    @Test
    public void ticketRulesEmptyFieldsAndGuideWithoutTypingArea() throws Exception {
        String[] me = user();
        login(me);
        TicketActivity list = start(TicketActivity.class, new Intent(app, TicketActivity.class));
        list.showButton.performClick();
        // Checks run in the order title, section, text, with one toast per submit.
        list.submitButton.performClick();
        assertEquals("لطفا عنوان تیکت را مشخص کنید", toast());
        list.titleInput.setText("عنوان");
        list.submitButton.performClick();
        assertEquals("لطفا بخش مورد نظر جهت ارسال تیکت را مشخص کنید", toast());
        list.techButton.performClick();
        list.submitButton.performClick();
        assertEquals("لطفا متن درخواست را وارد کنید", toast());

        String tid = newTicket(me, "راهنمای خرید");
        // A Ticket of type 1 passed under ttggg opens with no typing area.
        Ticket guide = new Gson().fromJson("{\"id\":\"" + tid + "\",\"title\":\"راهنمای خرید\",\"type\":1}", Ticket.class);
        ShowTicketActivity shown = start(ShowTicketActivity.class, new Intent(app, ShowTicketActivity.class).putExtra("ttggg", guide));
        await(() -> shown.msgRv.getAdapter() != null);
        assertEquals(View.GONE, shown.typingArea.getVisibility());

        // openThread opens the same ticket, the only one in the list, and there the typing area
        // shows, so hiding it depends on the Ticket passed in and not on the ticket id.
        ShowTicketActivity own = openThread();
        assertEquals(View.VISIBLE, own.typingArea.getVisibility());
        own.sendBtn.performClick();
        // An empty reply is refused with a toast.
        assertEquals("متن پیام نمی تواند خالی باشد", toast());
    }
}
