/*
 * Drives DashboardActivity through Robolectric against the shared local Backend. Each test creates
 * fresh users over HTTP and saves the session in ChatDatabase as the login screens would. It then
 * opens the activity, clicks its views, and checks both the screen and the server's state through
 * Backends.post. setUp points the app at the server and resets the static currentTab; tearDown
 * cancels pending Volley requests so a late answer cannot toast into the next test. open returns
 * only after the asynchronously loaded provinces, and in its plain form the current user, have
 * arrived.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.UserSearchAdapter;
import app.api.ChatDatabase;
import app.api.PushPreferences;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Activities.LoginSMSActivity;
import com.dalteren.app.Activities.RulesActivity;
import com.dalteren.app.Activities.SettingActivity;
import com.dalteren.app.Activities.TicketActivity;
import com.dalteren.app.Activities.UserListActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The dashboard's jobs, run the way a user does them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * Suffix counter for name(). It is static, so it keeps growing across all tests in the class.
     */
    private static int users = 0;
    private Context context;
    private String token;
    private String myId;
    /**
     * Holds the controller from the last open(), so a test can drive that activity's lifecycle.
     */
    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Backends.pointAppAtBackend(context);
        // currentTab is static and outlives a test. launchRestoresTheSavedTab sets it to 2, so
        // without this reset the next test would start on another tab.
        DashboardActivity.currentTab = 1;
    }

    @After
    public void tearDown() {
        Backends.cancelRequests();
    }

    private static synchronized String name(String prefix) {
        // The counter keeps names apart within a run, and a time part is added in base 36. The
        // first call name("card") gives "dash_card1_" followed by at most six base-36 digits.
        return "dash_" + prefix + (++users) + "_" + Long.toString(System.nanoTime() % 1000000000L, 36);
    }

    /** A new backend user, logged in the way the login screens leave the session. */
    private void login(String prefix) throws Exception {
        token = Backends.newUser(name(prefix), "secret1", "1", "1368");
        myId = Backends.idOf(token);
        // The second value saved is the user id; searchWithFilterAndNextPage overwrites it with
        // the phone to match an SMS signup.
        new ChatDatabase(context).saveUser(token, myId);
    }

    private DashboardActivity open(Intent intent) {
        controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        DashboardActivity a = controller.get();
        // Provinces arrive by request, so checks of the card's texts wait until that list is
        // filled.
        Backends.await(() -> !a.provinces.isEmpty());
        return a;
    }

    private DashboardActivity open() {
        DashboardActivity a = open(new Intent(context, DashboardActivity.class));
        // currentUser is set only after the app's getMe answer. The refusal and offline tests use
        // the intent form instead, because for them currentUser never arrives.
        Backends.await(() -> a.currentUser != null);
        return a;
    }

    private static void awaitToast(String text) {
        Backends.await(() -> ShadowToast.showedToast(text));
    }

    private static void confirmLatestDialog() {
        // getLatestDialog must be the confirmation dialog here; idling runs whatever the click
        // posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its last row the way a finger's fling ends there, and waits for what that loads. */
    private static void scrollToTheEnd(RecyclerView list) {
        // row() lays the list out first, so the smooth scroll has a size to work with. idleFor
        // advances the paused looper clock three seconds so the scroll's frames run to the end,
        // and awaitRequests waits for the page that the scroll asked for.
        Backends.row(list, 0);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backends.awaitRequests();
    }

    private JSONObject me() throws Exception {
        return Backends.post("/api/v1/getMe", "token", token, "firebase", "").getJSONObject("data");
    }

    @Test
    public void profileCardShowsTheUser() throws Exception {
        login("card");
        Backends.backend().givePlan(myId, "طلایی", 30);
        String golden = Backends.newUser(name("gold"), "secret1", "2", "1369");
        // A second user with a plan gives the goldens list at least one entry to wait for below.
        Backends.backend().givePlan(Backends.idOf(golden), "طلایی", 30);
        DashboardActivity a = open();
        JSONObject me = me();
        assertEquals(me.getString("name"), a.nameText.getText().toString());
        assertEquals(me.getString("name"), a.drawerNameText.getText().toString());
        assertEquals("(دوستی)", a.typeText.getText().toString());
        assertEquals("طلایی", a.planText.getText().toString());
        assertEquals(me.getString("province"), a.provinceText.getText().toString());
        assertEquals(me.getString("city"), a.cityText.getText().toString());
        assertEquals(View.VISIBLE, a.descButton2.getVisibility());
        assertEquals(View.GONE, a.descButton3.getVisibility());
        // The plan given above runs 30 days. A tolerance of 0.5 around 29.5 accepts a progress of
        // 29 or 30.
        assertEquals(29.5, a.progressIndicator.getProgress(), 0.5); // whole days left of 30
        Backends.await(() -> a.goldensRv.getAdapter() != null && a.goldensRv.getAdapter().getItemCount() > 0);
        a.profileImage.performClick();
        Backends.next(a, ImageviewActivity.class);
    }

    @Test
    public void launchRestoresTheSavedTabAndCountsOneOpening() throws Exception {
        login("tab");
        open();
        // The shared preference persists across both activities in this test. The first launch
        // leaves 1 and the second leaves 2, one opening per launch.
        assertEquals(1, context.getSharedPreferences("taranom_thirdtime", Context.MODE_PRIVATE).getInt("taranom_thirdtime", 0));
        DashboardActivity.currentTab = 2;
        DashboardActivity a = open();
        assertEquals(View.VISIBLE, a.conversationsFrame.getVisibility());
        assertEquals(View.GONE, a.dashboardFrame.getVisibility());
        assertEquals(2, context.getSharedPreferences("taranom_thirdtime", Context.MODE_PRIVATE).getInt("taranom_thirdtime", 0));
    }

    @Test
    public void visitsBlocksAndLikesListsOpen() throws Exception {
        login("lists");
        String liked = Backends.newUser(name("liked"), "secret1", "2", "1370");
        Backends.post("/api/v1/like", "token", token, "id", Backends.idOf(liked));
        DashboardActivity a = open();
        View[] rows = {a.visitsLayout, a.blocksLayout, a.likesLayout};
        Intent intent = null;
        // Modes 1 to 3 match the visits, blocks and likes rows in order. The loop leaves the likes
        // intent in intent, and that intent then builds a UserListActivity listing the one liked
        // user.
        for (int mode = 1; mode <= 3; mode++) {
            rows[mode - 1].performClick();
            intent = Backends.next(a, UserListActivity.class);
            assertEquals(mode, intent.getIntExtra("aasd", 0));
        }
        UserListActivity likes = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        Backends.await(() -> likes.recyclerView.getAdapter() != null);
        assertEquals(1, likes.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void conversationsListedOpenedAndDeleted() throws Exception {
        login("conv");
        String friend = Backends.newUser(name("friend"), "secret1", "2", "1370");
        String friendId = Backends.idOf(friend);
        Backends.backend().givePlan(friendId, "طلایی", 30);
        // The friend's message creates the single conversation that the list must show.
        Backends.post("/api/v1/sendMessage", "token", friend, "contact", myId, "text", "سلام", "photo", "");
        DashboardActivity a = open();
        a.conversationNavButton.performClick();
        Backends.await(() -> a.conversationAdapter != null && a.conversationAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, a.conversationsFrame.getVisibility());

        Backends.row(a.conversationsRv, 0).itemView.performClick();
        Intent chat = Backends.next(a, ChatActivity.class);
        // The chat intent carries the contact's id under one extra and the user's own id under the
        // other.
        assertEquals(friendId, chat.getStringExtra("ahgsdkhgkads"));
        assertEquals(myId, chat.getStringExtra("ahgsdkh213gkads"));

        // A long click asks for confirmation. After it, the conversation must be gone from both
        // the local database and the server.
        Backends.row(a.conversationsRv, 0).itemView.performLongClick();
        confirmLatestDialog();
        awaitToast("گفتگو حذف شد");
        assertTrue(a.databaseHelper.getConversations().isEmpty());
        assertEquals(0, Backends.post("/api/v1/getConversations", "token", token).getJSONArray("data").length());
    }

    @Test
    public void searchWithFilterAndNextPage() throws Exception {
        login("find");
        // A session saved by SMS signup holds the phone; the dashboard's getMe puts the id there
        new ChatDatabase(context).saveUser(token, me().getString("phone"));
        // There are thirteen matching users, one more than the twelve the first filtered page
        // shows at 445, so the next page adds exactly one.
        for (int i = 0; i < 13; i++) {
            Backends.newUser(name("f"), "secret1", "2", "1331");
        }
        DashboardActivity a = open();
        a.searchNavFrame.performClick();
        Backends.await(() -> a.searchRv.getAdapter() instanceof UserSearchAdapter);
        RecyclerView.Adapter<?> first = a.searchRv.getAdapter();

        a.filterImage.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any selection, birthYear is empty.
        assertEquals("", a.birthYear); // the hint entry is no year
        Spinner byear = filter.findViewById(R.id.search_filter_spn_byear);
        // The assertion at 440 shows that selecting index 2 yields the year 1331, the year every
        // created user has.
        byear.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((SwitchButton) filter.findViewById(R.id.search_filter_sw_type)).setChecked(false);
        filter.findViewById(R.id.search_filter_btn_filter).performClick();
        assertEquals("1331", a.birthYear);
        assertEquals("2", a.genderFilter);
        assertEquals("1", a.typeFilter);
        // Filtered results arrive in a new adapter, so the wait compares identity with the first
        // one.
        Backends.await(() -> a.searchRv.getAdapter() != first);
        UserSearchAdapter adapter = (UserSearchAdapter) a.searchRv.getAdapter();
        assertEquals(12, adapter.users.size());

        // The next page adds to the same adapter's list, growing it from 12 to 13; every user must
        // keep the filtered year.
        a.nextPageText.performClick();
        Backends.await(() -> adapter.users.size() == 13);
        for (int i = 0; i < 13; i++) {
            assertEquals("1331", adapter.users.get(i).getByear());
        }

        // A cell's preview dialog opens the chat with that user
        Backends.row(a.searchRv, 0).itemView.findViewById(R.id.search_ll_user_L).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_preview_chat).performClick();
        Intent chat = Backends.next(a, ChatActivity.class);
        assertEquals(adapter.users.get(0).getId(), chat.getStringExtra("ahgsdkhgkads"));
        assertEquals(myId, chat.getStringExtra("ahgsdkh213gkads"));
    }

    @Test
    public void previewModeLoadsEachNextPageOnce() throws Exception {
        login("grid");
        for (int i = 0; i < 13; i++) {
            Backends.newUser(name("g"), "secret1", "2", "1340");
        }
        DashboardActivity a = open();
        a.searchNavFrame.performClick();
        Backends.await(() -> a.searchRv.getAdapter() instanceof UserSearchAdapter);
        for (int i = 0; i < 3; i++) {
            // Three taps end in preview mode after passing through list mode once. Each scroll to
            // the end must then raise pageIndex by exactly one, so a scroll that loaded twice
            // would show as a skipped value.
            a.searchTypeImage.performClick(); // previews, the list, previews again
        }
        scrollToTheEnd(a.searchRv);
        assertEquals(1, a.pageIndex);
        scrollToTheEnd(a.searchRv);
        assertEquals(2, a.pageIndex);
    }

    @Test
    public void plansTabAndBuyLink() throws Exception {
        login("plan");
        DashboardActivity a = open();
        a.planNavButton.performClick();
        Backends.await(() -> a.plansRv.getAdapter() != null && a.plansRv.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, a.plansFrame.getVisibility());
        // The first plan is a normal one: its card shows, with the buy button a user presses
        View card = Backends.row(a.plansRv, 0).itemView.findViewById(R.id.plan_normal);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.findViewById(R.id.plan_normal_buy).performClick();
        // The buy button starts a chooser that wraps the ACTION_VIEW intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        JSONObject plan = Backends.post("/api/v1/getPlans", "token", token).getJSONArray("data").getJSONObject(0);
        assertEquals(plan.getString("link"), view.getDataString());
        // The link the server gives must end in the plan id and the user id, and the app must open
        // it unchanged.
        assertTrue(view.getDataString().endsWith("pay?plan=" + plan.getString("id") + "&user=" + myId));
        // The purchase happens outside the app: the user still has no plan
        assertEquals("بدون پلن", me().getString("plan_title"));
    }

    @Test
    public void plansJobOpensPlansAndConversationsStillOpen() throws Exception {
        login("buy");
        String friend = Backends.newUser(name("friend"), "secret1", "2", "1370");
        Backends.backend().givePlan(Backends.idOf(friend), "طلایی", 30);
        Backends.post("/api/v1/sendMessage", "token", friend, "contact", myId, "text", "سلام", "photo", "");
        // The job extra makes the dashboard open straight on the plans tab.
        DashboardActivity a = open(new Intent(context, DashboardActivity.class).putExtra("job", "buyosdpleansa"));
        Backends.await(() -> a.plansRv.getAdapter() != null && a.currentUser != null);
        assertEquals(View.VISIBLE, a.plansFrame.getVisibility());
        a.conversationNavButton.performClick();
        Backends.await(() -> a.conversationAdapter != null && a.conversationAdapter.getItemCount() == 1);
        Backends.row(a.conversationsRv, 0).itemView.performClick();
        assertEquals(myId, Backends.next(a, ChatActivity.class).getStringExtra("ahgsdkh213gkads"));
    }

    @Test
    public void supportTabSendsANewTicket() throws Exception {
        login("ticket");
        DashboardActivity a = open();
        a.supportNavButton.performClick();
        assertEquals(View.VISIBLE, a.ticketsFrame.getVisibility());
        a.toTechButton.performClick();
        a.ticketTitleEdit.setText("مشکل ورود");
        a.ticketTextEdit.setText("متن تیکت");
        a.ticketSubmitButton.performClick();
        // A cleared title field is the sign that the send succeeded; the server's list then shows
        // the saved title and section.
        Backends.await(() -> a.ticketTitleEdit.getText().length() == 0);
        JSONArray tickets = Backends.post("/api/v1/tickets", "token", token, "job", "get").getJSONArray("data");
        assertEquals("مشکل ورود", tickets.getJSONObject(0).getString("title"));
        assertEquals("tech", tickets.getJSONObject(0).getString("section"));
        // Back from another screen, the support tab is still the one shown
        controller.pause().resume();
        assertEquals(View.VISIBLE, a.ticketsFrame.getVisibility());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void drawerItemsSwitchAndLogout() throws Exception {
        login("drawer");
        DashboardActivity a = open();
        a.openDrawerIcon.performClick();
        View[] items = {a.editProfileItem, a.settingItem, a.supportItem, a.rulesItem, a.faqItem};
        Class<?>[] screens = {EditProfileActivity.class, SettingActivity.class, TicketActivity.class,
                RulesActivity.class, RulesActivity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            Intent intent = Backends.next(a, screens[i]);
            if (i >= 3) assertEquals(i - 2, intent.getIntExtra("asdas", 0)); // rules 1, FAQ 2
            // Each target screen is built from the intent the drawer produced, to show it accepts
            // that intent and stays open.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            assertFalse(screen.isFinishing());
        }

        boolean push = new PushPreferences(context).isPushNotificationEnabled();
        // Flipping the switch must store the preference at once, as a new PushPreferences reads
        // it.
        a.notificationSwitch.setChecked(!push);
        assertEquals(!push, new PushPreferences(context).isPushNotificationEnabled());

        a.logoutItem.performClick();
        Backends.next(a, LoginSMSActivity.class);
        // Logout must remove the saved session and finish the dashboard.
        assertFalse(new ChatDatabase(context).hasUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateDialogWhenTheAppIsTooOld() throws Exception {
        login("update");
        // Forces a minimum version of 2. The finally block resets it because every later test
        // shares this server.
        Backends.backend().setMinVersion(2, true);
        try {
            DashboardActivity a = open();
            // The update dialog is recognized by its button, since another dialog could be the
            // latest one.
            Backends.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.updateLayout_btn_go) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("این به روز رسانی اجباری می باشد",
                    ((TextView) update.findViewById(R.id.updateLayout_isForce)).getText().toString());
        } finally {
            Backends.backend().setMinVersion(0, false);
        }
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        login("exit");
        DashboardActivity a = open();
        a.planNavButton.performClick();
        // The first back press only returns from the plans tab to the dashboard. The second asks
        // to exit, and confirming finishes the activity.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.dashboardFrame.getVisibility());
        a.onBackPressed();
        confirmLatestDialog();
        assertTrue(a.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void ticketFormRefusesEmptyFields() throws Exception {
        login("empty");
        DashboardActivity a = open();
        a.supportNavButton.performClick();
        // No request is made while a field is missing, so each toast can be read at once. The
        // checks go in the order title, section, text, and the empty list on the server shows
        // nothing was sent.
        a.ticketSubmitButton.performClick();
        assertEquals("لطفا عنوان تیکت را مشخص کنید", ShadowToast.getTextOfLatestToast());
        a.ticketTitleEdit.setText("عنوان");
        a.ticketSubmitButton.performClick();
        assertEquals("لطفا بخش مورد نظر جهت ارسال تیکت را مشخص کنید", ShadowToast.getTextOfLatestToast());
        a.toPoliceButton.performClick();
        a.ticketSubmitButton.performClick();
        assertEquals("لطفا متن درخواست را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backends.post("/api/v1/tickets", "token", token, "job", "get").getJSONArray("data").length());
    }

    @Test
    public void userWithoutPlanGetsACard() throws Exception {
        login("noplan");
        DashboardActivity a = open();
        assertEquals("بدون پلن", a.planText.getText().toString());
        // Without a plan, the progress must be exactly zero.
        assertEquals(0.0, a.progressIndicator.getProgress(), 0.0);
    }

    @Test
    public void serverRefusalIsShown() throws Exception {
        // The server knows no such token, so the app's getMe answer is a refusal.
        new ChatDatabase(context).saveUser("no-such-token", "1");
        open(new Intent(context, DashboardActivity.class));
        awaitToast("نشست شما معتبر نیست، لطفا دوباره وارد شوید");
    }

    @Test
    public void connectionFailureIsShown() throws Exception {
        login("offline");
        // Logging in first needs the working server; only afterwards is the app pointed at port 1
        // on the loopback address, where the test expects no listener.
        Backends.pointAppAt(context, "http://127.0.0.1:1/");
        // This call skips open(), because the provinces never load and its wait would time out.
        Robolectric.buildActivity(DashboardActivity.class, new Intent(context, DashboardActivity.class)).setup();
        awaitToast("اختلال در برقراری ارتباط با سرور");
    }
}
