/*
 * Runs the signed-in user's main screen: five bottom tabs (dashboard, conversations, search,
 * plans, support tickets) share one layout, and setTabState switches between them by showing one
 * frame, hiding the others and recording the choice in the static currentTab. onCreate binds the
 * views and hands most clicks to listener classes that are built with this activity and work
 * through its public fields and methods. It then loads the profile and whichever tab was active
 * before. Data arrives through ApiClient callbacks that fill adapters on the RecyclerViews; the
 * conversation list is drawn first from the local ChatDatabase and then requested from the server.
 * While the screen is resumed, startPeriodicRefresh syncs messages every five seconds; onPause
 * ends that chain, and onResume restarts it and reloads the current tab on a return. Search
 * filters live in string fields that the filter dialog writes and the search requests read, with
 * pageIndex tracking the page last requested.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalteren.app.Models.Conversation;
import com.dalteren.app.Models.Province;
import com.dalteren.app.Models.User;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.kyleduo.switchbutton.SwitchButton;

import app.ui.listeners.BlocksClickListener;
import app.ui.listeners.CitySelectedListener;
import app.ui.listeners.DashboardConversationListener2;
import app.ui.listeners.DashboardConversationListener;
import app.ui.listeners.ConversationsDrawerClickListener;
import app.ui.listeners.DashboardConversationsCallback;
import app.ui.listeners.ConversationsTabClickListener;
import app.ui.listeners.DashboardTabClickListener;
import app.ui.listeners.DrawerProfileClickListener;
import app.ui.listeners.DashboardEditProfileListener;
import app.ui.listeners.ExitAppAction;
import app.ui.listeners.FaqClickListener;
import app.ui.listeners.FilterApplyClickListener;
import app.ui.listeners.FilterClickListener;
import app.ui.listeners.GenderSwitchListener;
import app.ui.listeners.LikesClickListener;
import app.ui.listeners.DashboardLogoutListener;
import app.util.ViewInflater;
import app.ui.listeners.NextPageClickListener;
import app.ui.listeners.NotificationToggleListener;
import app.ui.listeners.OpenDrawerClickListener;
import app.ui.listeners.PaymentTabClickListener;
import app.ui.listeners.PlanEndDateToastListener;
import app.ui.listeners.PlansDrawerClickListener;
import app.ui.listeners.PlansScrollRunnable;
import app.ui.listeners.PlansTabClickListener;
import app.ui.listeners.PoliceTicketClickListener;
import app.ui.listeners.ProfileImageClickListener;
import app.ui.listeners.DashboardRulesClickListener;
import app.ui.listeners.SearchDrawerClickListener;
import app.ui.listeners.SearchItemClickListener;
import app.ui.listeners.SearchLayoutToggleListener;
import app.ui.listeners.SearchPageLoader;
import app.ui.listeners.SearchPreviewItemClickListener;
import app.ui.listeners.SearchTabClickListener;
import app.ui.listeners.SettingsClickListener;
import app.ui.listeners.TicketClickListener;
import app.ui.listeners.SupportTabClickListener;
import app.ui.listeners.TechTabClickListener;
import app.ui.listeners.TicketSubmitListener;
import app.ui.listeners.TypeSwitchListener;
import app.ui.listeners.AppUpdateChecker;
import app.ui.listeners.VisitsClickListener;
import app.adapters.HintSpinnerAdapter;
import app.adapters.ConversationAdapter;
import app.adapters.UserAdapter;
import app.adapters.PlanAdapter;
import app.adapters.SearchPreviewAdapter;
import app.adapters.UserSearchAdapter;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ErrorHandlerListener;
import app.api.TokenRequest;
import app.api.ConversationsResponseListener;
import app.common.AppHelpers;
import app.api.GoldenUsersResponseListener;
import app.api.PlansResponseListener;
import app.api.PushPreferences;
import app.api.UpdateCheckErrorListener;
import app.api.EmptyPostRequest;
import app.api.VersionCheckListener;
import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;
import app.jalali.DismissClickListener;
import app.jalali.ConfirmClickListener;
import app.jalali.JalaliDate;
import app.scroll.ScrollRefreshHelper;
import app.scroll.ScrollRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Views, adapters and filter state are public fields, so the listener classes built with this
 * activity can reach them directly.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Shows the plan's remaining time. onCreate resets it to 0 of 100; once the profile arrives it
     * shows the remaining days against planDuration.
     */
    public CircularProgressIndicator progressIndicator;
    /**
     * Show up to five favourites taken from the profile's comma-separated fav string;
     * loadUserProfile hides the ones it does not fill.
     */
    public Button descButton1, descButton2, descButton3, descButton4, descButton5;
    public TextView nameText, typeText, visitsText, planText, provinceText, cityText, birthdayText, signDateText;
    public TextView drawerNameText, drawerVersionText;
    /**
     * Created in the constructor. The requests built in this class first call updateBaseUrl and
     * then append an endpoint name to baseUrl.
     */
    public ApiClient apiService;
    /**
     * Shared progress dialog: loaders call showProgress before a request and their callbacks call
     * scheduleDismiss, so one dialog covers each request.
     */
    public ProgressDialogManager loadingDialog;
    /**
     * Created by whichever of loadConversations or refreshConversationList first finds cached
     * conversations; later calls replace its conversations list and notify it, so the RecyclerView
     * keeps the same adapter. The creator decides whether taps go to
     * DashboardConversationListener2 or DashboardConversationListener.
     */
    public ConversationAdapter conversationAdapter;
    /**
     * Used only for conversationsRv, and attached only while that RecyclerView has no layout
     * manager.
     */
    public LinearLayoutManager layoutManager;
    public RecyclerView conversationsRv, searchRv, goldensRv, plansRv;
    /**
     * Local store behind the signed-in user check, the session tokens, the cached conversations
     * and the messages_cache table that drives the unread dot.
     */
    public ChatDatabase databaseHelper;
    public CircleImageView profileImage, drawerProfileImage;
    public DrawerLayout drawerLayout;
    /**
     * One frame per tab; after any activation, setTabState leaves exactly one of these visible.
     */
    public FrameLayout searchNavFrame, dashboardFrame, conversationsFrame, searchFrame, plansFrame, ticketsFrame;
    public LinearLayout dashboardNavButton, conversationNavButton, planNavButton, supportNavButton;
    public LinearLayout visitsLayout, blocksLayout, likesLayout, editProfileItem, settingItem;
    public LinearLayout faqItem, rulesItem, supportItem, logoutItem;
    /**
     * conversationUnreadImage is the unread dot on the conversations button; each tab activation
     * shows or hides it from the message cache.
     */
    public ImageView dashboardNavImage, conversationNavImage, searchNavImage, planNavImage, supportNavImage, filterImage, conversationUnreadImage, searchTypeImage;
    public FontAwesome openDrawerIcon, conversationsDrawerIcon, searchDrawerIcon, plansDrawerIcon;
    public NestedScrollView scrollView;
    public TextView dashboardNavText, conversationNavText, searchNavText, planNavText, supportNavText, nextPageText;
    public Button toTechButton, toPaymentButton, toPoliceButton, ticketSubmitButton;
    public Switch notificationSwitch;
    /**
     * Created in onCreate; its stored push flag gives the drawer switch its initial state.
     */
    public PushPreferences settingsManager;
    public EditText ticketTitleEdit, ticketTextEdit;
    /**
     * Filled by the getProvinces prefetch in onCreate, or by showFilterDialog when still empty.
     * The filter dialog lists these after one hint entry, so spinner position p maps to
     * provinces.get(p - 1).
     */
    public List<Province> provinces = new ArrayList<>();


    /**
     * True from onCreate or onResume until onPause. startPeriodicRefresh keeps rescheduling itself
     * only while it is true, and onResume reads it to tell the first resume from a return.
     */
    public boolean resumed = false;
    public User currentUser;

    /**
     * Active tab: 1 dashboard, 2 conversations, 3 search, 4 plans, 5 tickets. Only setTabState
     * writes it, with operation -2. Because it is static it outlives this instance, so a new
     * instance restores the tab its predecessor last showed.
     */
    public static int currentTab = 1;

    /**
     * An empty string means the filter is not applied. The first five are sent with every search
     * request; resetSearchFilters clears those five but not searchText.
     */
    public String provinceId = "",
            cityId = "",
            birthYear = "",
            genderFilter = "",
            typeFilter = "",
            searchText = "";
    /**
     * Zero-based page of search results last requested. loadSearchResults resets it to 0, and
     * loadMoreSearchResults advances it and steps it back when that request fails.
     */
    public int pageIndex = 0;

    /**
     * Holds the launching intent's "job" extra, or the empty string; onCreate compares it with one
     * value to decide whether to open the plans tab directly.
     */
    public String jobType = "";

    /**
     * Builds the API client, the local database helper and the dialog manager at construction,
     * before onCreate runs, so every lifecycle method finds them already set.
     */
    public DashboardActivity() {

        apiService = new ApiClient();
        databaseHelper = new ChatDatabase(DashboardActivity.this);
        loadingDialog = new ProgressDialogManager();


    }


    @Override
    public void onBackPressed() {
        // The active tab is detected from the dashboard frame's visibility, not from currentTab.
        // On the dashboard, back asks for confirmation before exiting through ExitAppAction, and
        // both dialog buttons get the shared loadingDialog. Any other tab returns to the dashboard
        // by activating tab 1, without reloading the profile.
        if (dashboardFrame.getVisibility() == View.VISIBLE) {

            ProgressDialogManager dialogManager = loadingDialog;
            ExitAppAction exitAction = new ExitAppAction(this);
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("آیا مطمئن هستید؟")
                    .setContentText("آیا برای خروج از برنامه اطمینان دارید ؟")
                    .setConfirmText("آره، بریم بیرون")
                    .setConfirmClickListener(new ConfirmClickListener(dialogManager, exitAction))
                    .setCancelButton("نه، میمونم اینجا", new DismissClickListener(dialogManager))
                    .show();
        } else {
            setTabState(1, -2);
        }
    }


    /**
     * Builds the screen in a fixed order: leave if no user is stored, read the job extra, start
     * the message sync, prefetch provinces, bind views and listeners, start the update check, then
     * load the profile and the tab to restore. Views must be bound before the loaders run, because
     * setTabState and the callbacks write to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Without a stored user the activity finishes at once, before any request is made or any
        // view is bound.
        if (!databaseHelper.hasUser()) {
            finish();
            return;
        }

        Intent incomingIntent = getIntent();
        Bundle extras;
        // The intent and its extras may each be null, and the assignment inside the condition runs
        // only when the intent is present. Empty extras leave jobType as the empty string.
        if ((incomingIntent != null &&
                (extras = incomingIntent.getExtras()) != null)) {

            if (!extras.isEmpty()) {

                jobType = getIntent().getExtras().getString("job", "");

            }


        }

        // Must be set before startPeriodicRefresh, which does nothing while resumed is false. It
        // also makes the first onResume skip its reload, since the loads at the end of onCreate
        // already cover that tab.
        resumed = true;
        startPeriodicRefresh();

        settingsManager = new PushPreferences(DashboardActivity.this);

        // Prefetch so the filter dialog can open without waiting. Clearing first means a repeated
        // response replaces the list instead of appending to it.
        apiService.getProvinces(DashboardActivity.this, new ApiClient.Callback() {

            @Override
            public void onSuccess(boolean extra, Object response) {

                // The callback delivers an untyped Object that is cast to a province list; a
                // response of another type would throw ClassCastException here.
                List<Province> pp = (List<Province>) response;

                provinces.clear();

                provinces.addAll(pp);

            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });

        conversationUnreadImage = findViewById(R.id.bnav_conversation_unread);
        scrollView = findViewById(R.id.scrollView2);
        profileImage = findViewById(R.id.dashboard_img_profile);
        dashboardNavImage = findViewById(R.id.bnav_dashboard_img);
        conversationNavImage = findViewById(R.id.bnav_conversation_img);
        searchNavImage = findViewById(R.id.bnav_search_img);
        ImageView searchBgImage = findViewById(R.id.bnav_search_bg);
        planNavImage = findViewById(R.id.bnav_plan_img);
        supportNavImage = findViewById(R.id.bnav_support_img);
        dashboardNavText = findViewById(R.id.bnav_dashboard_text);
        conversationNavText = findViewById(R.id.bnav_conversation_text);
        searchNavText = findViewById(R.id.bnav_search_text);
        planNavText = findViewById(R.id.bnav_plan_text);
        supportNavText = findViewById(R.id.bnav_support_text);

        dashboardNavButton = findViewById(R.id.bnav_dashboard);
        conversationNavButton = findViewById(R.id.bnav_conversation);
        searchNavFrame = findViewById(R.id.bnav_search);
        planNavButton = findViewById(R.id.bnav_plan);
        supportNavButton = findViewById(R.id.bnav_support);


        dashboardFrame = findViewById(R.id.fl_dashboard);
        conversationsFrame = findViewById(R.id.fl_conversations);
        searchFrame = findViewById(R.id.fl_search);
        plansFrame = findViewById(R.id.fl_plans);

        ticketsFrame = findViewById(R.id.fl_tickets);
        RecyclerView ticketsRv = findViewById(R.id.tickets_rv_tickets);

        openDrawerIcon = findViewById(R.id.dashboard_open_drawer);
        conversationsDrawerIcon = findViewById(R.id.conversations_drawer);
        searchDrawerIcon = findViewById(R.id.search_drawer);
        plansDrawerIcon = findViewById(R.id.plans_drawer);
        filterImage = findViewById(R.id.search_img_filter);
        searchTypeImage = findViewById(R.id.search_search_type);
        goldensRv = findViewById(R.id.dashboard_rv_goldens);

        toTechButton = findViewById(R.id.tickets_to_tech);
        toPaymentButton = findViewById(R.id.tickets_to_payment);
        toPoliceButton = findViewById(R.id.tickets_to_police);
        ticketTitleEdit = findViewById(R.id.ticket_edt_title);
        ticketTextEdit = findViewById(R.id.ticket_edt_text);
        ticketSubmitButton = findViewById(R.id.ticket_btn_submit);


        visitsLayout = findViewById(R.id.dashboard_ll_visits);
        likesLayout = findViewById(R.id.dashboard_ll_mylikes);
        blocksLayout = findViewById(R.id.dashboard_ll_myblocks);


        nameText = findViewById(R.id.dashboard_tv_name);
        typeText = findViewById(R.id.dashboard_tv_type);
        visitsText = findViewById(R.id.dashboard_tv_visits);
        planText = findViewById(R.id.dashboard_tv_plan);
        provinceText = findViewById(R.id.dashboard_tv_province);
        cityText = findViewById(R.id.dashboard_tv_city);
        birthdayText = findViewById(R.id.dashboard_tv_birthday);
        signDateText = findViewById(R.id.dashboard_tv_signdate);
        descButton1 = findViewById(R.id.btn_desc1);
        descButton2 = findViewById(R.id.btn_desc2);
        descButton3 = findViewById(R.id.btn_desc3);
        descButton4 = findViewById(R.id.btn_desc4);
        descButton5 = findViewById(R.id.btn_desc5);
        nextPageText = findViewById(R.id.search_nextpage);


        // Each listener receives this activity and works through its public fields and methods.
        visitsLayout.setOnClickListener(new VisitsClickListener(DashboardActivity.this));
        blocksLayout.setOnClickListener(new BlocksClickListener(DashboardActivity.this));
        likesLayout.setOnClickListener(new LikesClickListener(DashboardActivity.this));


        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        // The drawer items live in the NavigationView's first header view, not in the activity
        // layout, so they are looked up there.
        editProfileItem = navView.getHeaderView(0).findViewById(R.id.drawer_editprofile);
        settingItem = navView.getHeaderView(0).findViewById(R.id.drawer_setting);
        drawerNameText = navView.getHeaderView(0).findViewById(R.id.drawer_name);
        drawerProfileImage = navView.getHeaderView(0).findViewById(R.id.drawer_profile);
        notificationSwitch = navView.getHeaderView(0).findViewById(R.id.drawer_notification);
        logoutItem = navView.getHeaderView(0).findViewById(R.id.drawer_logout);
        drawerVersionText = navView.getHeaderView(0).findViewById(R.id.drawer_version);
        faqItem = navView.getHeaderView(0).findViewById(R.id.drawer_faq);
        rulesItem = navView.getHeaderView(0).findViewById(R.id.drawer_rules);
        supportItem = navView.getHeaderView(0).findViewById(R.id.drawer_support);


        supportItem.setOnClickListener(new TicketClickListener(DashboardActivity.this));

        editProfileItem.setOnClickListener(new DashboardEditProfileListener(DashboardActivity.this));
        settingItem.setOnClickListener(new SettingsClickListener(DashboardActivity.this));

        new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow).setDrawerLayout(drawerLayout);


        progressIndicator = findViewById(R.id.pb);
        progressIndicator.setProgress(0.0, 100.0);

        conversationsRv = findViewById(R.id.conversations_conversations_rv);
        searchRv = findViewById(R.id.search_search_rv);
        plansRv = findViewById(R.id.plans_plans_rv);


        dashboardNavButton.setOnClickListener(new DashboardTabClickListener(DashboardActivity.this));
        conversationNavButton.setOnClickListener(new ConversationsTabClickListener(DashboardActivity.this));
        searchNavFrame.setOnClickListener(new SearchTabClickListener(DashboardActivity.this));
        planNavButton.setOnClickListener(new PlansTabClickListener(DashboardActivity.this));
        supportNavButton.setOnClickListener(new SupportTabClickListener(DashboardActivity.this));

        filterImage.setOnClickListener(new FilterClickListener(DashboardActivity.this));

        openDrawerIcon.setOnClickListener(new OpenDrawerClickListener(DashboardActivity.this));
        conversationsDrawerIcon.setOnClickListener(new ConversationsDrawerClickListener(DashboardActivity.this));
        searchDrawerIcon.setOnClickListener(new SearchDrawerClickListener(DashboardActivity.this));
        plansDrawerIcon.setOnClickListener(new PlansDrawerClickListener(DashboardActivity.this));

        toTechButton.setOnClickListener(new TechTabClickListener(DashboardActivity.this));
        toPaymentButton.setOnClickListener(new PaymentTabClickListener(DashboardActivity.this));
        toPoliceButton.setOnClickListener(new PoliceTicketClickListener(DashboardActivity.this));

        // None of the three ticket category buttons starts selected: all get the unselected
        // background and grey text until one of their listeners changes them.
        toTechButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        toPaymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        toPoliceButton.setBackgroundResource(R.drawable.background_desc_not_selected);

        toTechButton.setTextColor(Color.GRAY);
        toPaymentButton.setTextColor(Color.GRAY);
        toPoliceButton.setTextColor(Color.GRAY);

        searchText = "";

        ticketSubmitButton.setOnClickListener(new TicketSubmitListener(DashboardActivity.this));

        logoutItem.setOnClickListener(new DashboardLogoutListener(DashboardActivity.this));

        drawerVersionText.setText("1.1.3");

        // The stored preference is applied before the listener is attached, so this setChecked
        // does not reach NotificationToggleListener.
        notificationSwitch.setChecked(settingsManager.isPushNotificationEnabled());

        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(DashboardActivity.this));

        rulesItem.setOnClickListener(new DashboardRulesClickListener(DashboardActivity.this));

        faqItem.setOnClickListener(new FaqClickListener(DashboardActivity.this));

        // Update check: the base URL is refreshed and requestPending is set before the POST to
        // baseUrl + "checkUpdate" is queued. The success listener and the error listener both
        // report to the same AppUpdateChecker.
        AppUpdateChecker updateListener = new AppUpdateChecker(DashboardActivity.this);
        apiService.updateBaseUrl(DashboardActivity.this);
        ApiClient.requestPending = true;
        String updateUrl = ViewInflater.concat(new StringBuilder(), apiService.baseUrl, "checkUpdate");
        apiService.enqueue(new EmptyPostRequest(apiService, 1, updateUrl,
                new VersionCheckListener(updateListener),
                new UpdateCheckErrorListener(updateListener)), DashboardActivity.this);

        // loadMoreSearchResults attaches a fresh listener of the same kind each time list mode
        // receives a page.
        nextPageText.setOnClickListener(new NextPageClickListener(DashboardActivity.this));

        // For this one job value, the plans tab opens directly and the tab restore is skipped; the
        // profile still loads, since the conversation taps need currentUser.
        if (!jobType.equals("buyosdpleansa")) {

            // The profile request also fills the drawer name and photo. It activates tab 1, which
            // sets currentTab to 1, so the saved tab is read first.
            int savedTab = currentTab;
            loadUserProfile();

            // Tab 1 is the one loadUserProfile has just shown.
            if (savedTab == 2) {
                loadConversations();
            } else if (savedTab == 3) {
                // Only the tab number survives, so search restarts with cleared filters and a
                // first page rather than the previous results.
                resetSearchFilters();
            } else if (savedTab == 4) {
                loadPlans();
            } else if (savedTab == 5) {
                // The tickets tab has nothing to load and is only shown.
                setTabState(5, -2);
            }
        } else {
            // Plans is activated after the profile, so it ends up as the visible tab and
            // currentTab becomes 4.
            loadUserProfile();
            loadPlans();
        }
    }

    /**
     * Operation -1 deactivates one tab: grey label and icon, frame hidden. Operation -2 activates
     * one: it updates the unread dot, scrolls to the top, shows the tab's frame in the active
     * colour, deactivates the other four and records currentTab. Any other operation changes
     * nothing. A tab outside 1 to 5 with -1 also changes nothing, while with -2 it only updates
     * the dot and currentTab.
     */
    public final void setTabState(int tab, int operation) {

        if (operation == -1) {

            if (tab == 1) {
                dashboardNavText.setTextColor(Color.GRAY);
                dashboardNavImage.setImageResource(R.drawable.real_estate);
                dashboardNavImage.setColorFilter(Color.GRAY);
                dashboardFrame.setVisibility(View.GONE);
            } else if (tab == 2) {
                conversationNavText.setTextColor(Color.GRAY);
                conversationNavImage.setImageResource(R.drawable.chat);
                conversationNavImage.setColorFilter(Color.GRAY);
                conversationsFrame.setVisibility(View.GONE);
            } else if (tab == 3) {
                // The search tab uses light grey when inactive and white when active, unlike the
                // grey and primary colour of the other four.
                searchNavText.setTextColor(Color.LTGRAY);
                searchNavImage.setImageResource(R.drawable.search);
                searchNavImage.setColorFilter(Color.LTGRAY);
                searchFrame.setVisibility(View.GONE);
            } else if (tab == 4) {
                planNavText.setTextColor(Color.GRAY);
                planNavImage.setImageResource(R.drawable.gift);
                planNavImage.setColorFilter(Color.GRAY);
                plansFrame.setVisibility(View.GONE);
            } else if (tab == 5) {
                supportNavText.setTextColor(Color.GRAY);
                supportNavImage.setImageResource(R.drawable.heart);
                supportNavImage.setColorFilter(Color.GRAY);
                ticketsFrame.setVisibility(View.GONE);

            }

        } else if (operation == -2) {

            // Counts cached messages whose status column is '0'; a count above zero shows the
            // unread dot. The cursor is closed as soon as it has been counted.
            Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM messages_cache WHERE status = '0'", null);
            int result = cursor.getCount();
            cursor.close();

            if (result > 0) {
                conversationUnreadImage.setVisibility(View.VISIBLE);
            } else {
                conversationUnreadImage.setVisibility(View.GONE);
            }

            if (tab == 1) {
                // Each activation scrolls the shared NestedScrollView to the top, so the new tab
                // is not shown partway down.
                scrollView.scrollTo(0, 0);
                dashboardNavText.setTextColor(getResources().getColor(R.color.colorPrimary));
                dashboardNavImage.setImageResource(R.drawable.real_estate);
                dashboardNavImage.setColorFilter(getResources().getColor(R.color.colorPrimary));
                dashboardFrame.setVisibility(View.VISIBLE);
                // The nested calls use -1, so they do not recurse further, and together they leave
                // only this tab's frame visible.
                setTabState(2, -1);
                setTabState(3, -1);
                setTabState(4, -1);
                setTabState(5, -1);
            } else if (tab == 2) {
                scrollView.scrollTo(0, 0);
                conversationNavText.setTextColor(getResources().getColor(R.color.colorPrimary));
                conversationNavImage.setImageResource(R.drawable.chat);
                conversationNavImage.setColorFilter(getResources().getColor(R.color.colorPrimary));
                conversationsFrame.setVisibility(View.VISIBLE);
                setTabState(1, -1);
                setTabState(3, -1);
                setTabState(4, -1);
                setTabState(5, -1);
            } else if (tab == 3) {
                scrollView.scrollTo(0, 0);
                searchNavText.setTextColor(Color.WHITE);
                searchNavImage.setImageResource(R.drawable.search);
                searchNavImage.setColorFilter(Color.WHITE);
                searchFrame.setVisibility(View.VISIBLE);

                setTabState(1, -1);
                setTabState(2, -1);
                setTabState(4, -1);
                setTabState(5, -1);
            } else if (tab == 4) {
                scrollView.scrollTo(0, 0);
                planNavText.setTextColor(getResources().getColor(R.color.colorPrimary));
                planNavImage.setImageResource(R.drawable.gift);
                planNavImage.setColorFilter(getResources().getColor(R.color.colorPrimary));
                plansFrame.setVisibility(View.VISIBLE);
                setTabState(1, -1);
                setTabState(2, -1);
                setTabState(3, -1);
                setTabState(5, -1);
            } else if (tab == 5) {
                scrollView.scrollTo(0, 0);
                supportNavText.setTextColor(getResources().getColor(R.color.colorPrimary));
                supportNavImage.setImageResource(R.drawable.heart);
                supportNavImage.setColorFilter(getResources().getColor(R.color.colorPrimary));
                ticketsFrame.setVisibility(View.VISIBLE);

                setTabState(1, -1);

                setTabState(2, -1);
                setTabState(3, -1);
                setTabState(4, -1);
            }

            // Recorded only on activation, so onCreate and onResume restore the last tab that was
            // actually shown.
            currentTab = tab;
        }
    }

    /**
     * Builds the filter dialog from a fresh layout on each call: province, city and birth year
     * spinners, gender and type switches, and an apply button. Spinner selections are written
     * straight into the activity's filter fields, and FilterApplyClickListener is given the dialog
     * that was just built.
     */
    public final void showFilterDialog() {

        // With no provinces cached, a fetch starts and this method runs again on success with the
        // filled list; the current call shows no dialog.
        if (provinces.isEmpty()) {
            apiService.getProvinces(DashboardActivity.this, new ApiClient.Callback() {
                @Override
                public void onSuccess(boolean extra, Object response) {

                    List<Province> pp = (List<Province>) response;

                    provinces.clear();

                    provinces.addAll(pp);

                    showFilterDialog();


                }

                @Override
                public void onFailure(String errorMessage) {
                    Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                }
            });
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(DashboardActivity.this);
        View view = inflater.inflate(R.layout.layout_filter_search, null, false);

        Spinner provinceSpinner = view.findViewById(R.id.search_filter_spn_province);
        Spinner cityCodeSpinner = view.findViewById(R.id.search_filter_spn_city);
        Spinner birthYearSpinner = view.findViewById(R.id.search_filter_spn_byear);
        Button filterButton = view.findViewById(R.id.search_filter_btn_filter);
        SwitchButton genderSwitch = view.findViewById(R.id.search_filter_sw_gender);
        SwitchButton typeSwitchButton = view.findViewById(R.id.search_filter_sw_type);


        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog);
        alertDialogBuilder.setView(view);


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getDelegate().setContentView(view);

        // Entry 0 is a hint label, so the spinner holds provinces.size() + 1 entries.
        ArrayList<String> listProvinces = new ArrayList<>();

        listProvinces.add("استان");

        for (int i = 0; i < provinces.size(); i++) {

            listProvinces.add(provinces.get(i).getTitle());

        }


        HintSpinnerAdapter spinnerArrayAdapter = new HintSpinnerAdapter(DashboardActivity.this, listProvinces);
        provinceSpinner.setAdapter(spinnerArrayAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the hint, which is also the selection a Spinner reports when it
                // first lays out, and it clears provinceId; position 3 picks provinces.get(2).
                provinceId = position > 0 ? provinces.get(position - 1).getId() : "";

                // Cities are fetched only for a real province. The callback replaces the city
                // spinner's adapter with a hint followed by that province's cities, and
                // CitySelectedListener receives the same fetched list pp.
                if (!provinceId.isEmpty())
                    apiService.getCities(provinceId, DashboardActivity.this, new ApiClient.Callback() {
                        @Override
                        public void onSuccess(boolean extra, Object response) {

                            List<Province> pp = (List<Province>) response;

                            loadingDialog.scheduleDismiss();

                            ArrayList<String> cityNames = new ArrayList<>();

                            cityNames.add("شهر");

                            for (int i = 0; i < pp.size(); i++) {
                                cityNames.add(pp.get(i).getTitle());
                            }

                            HintSpinnerAdapter cityAdapter = new HintSpinnerAdapter(DashboardActivity.this, cityNames);
                            cityCodeSpinner.setAdapter(cityAdapter);

                            cityCodeSpinner.setOnItemSelectedListener(new CitySelectedListener(DashboardActivity.this, pp));

                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            loadingDialog.scheduleDismiss();

                            Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                provinceId = "";

            }

        });


        // Until a province is chosen, the city spinner holds only a prompt entry.
        ArrayList<String> listCities = new ArrayList<>();

        listCities.add("ابتدا استان رو انتخاب کنید");


        HintSpinnerAdapter spinnerCityArrayAdapter = new HintSpinnerAdapter(DashboardActivity.this, listCities);
        cityCodeSpinner.setAdapter(spinnerCityArrayAdapter);


        List<String> list = new ArrayList<>();

        list.add("سال تولد");

        // The loop stops before 1385, so the years run from 1330 to 1384: 55 entries after the
        // hint, with position 1 being "1330".
        for (int i = 1330; i < 1385; i++) {
            list.add(String.valueOf(i));
        }


        HintSpinnerAdapter dataAdapter = new HintSpinnerAdapter(DashboardActivity.this, list);

        birthYearSpinner.setAdapter(dataAdapter);

        birthYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The stored value is the label of the selected entry; the hint at 0 means no filter.
                birthYear = position > 0 ? list.get(position) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                birthYear = "";
            }
        });

        alertDialog.show();

        // Both listeners are attached before the switches are set checked, so the changes made by
        // these setChecked calls can reach them.
        typeSwitchButton.setOnCheckedChangeListener(new TypeSwitchListener(DashboardActivity.this));


        genderSwitch.setOnCheckedChangeListener(new GenderSwitchListener(DashboardActivity.this));


        genderSwitch.setChecked(true);
        typeSwitchButton.setChecked(true);

        filterButton.setOnClickListener(new FilterApplyClickListener(DashboardActivity.this, alertDialog));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Opens the search tab and runs a first-page search with all five request filters cleared;
     * searchText is left unchanged. The progress shown here is dismissed by loadSearchResults'
     * callbacks.
     */
    public final void resetSearchFilters() {
        setTabState(3, -2);

        loadingDialog.showProgress(DashboardActivity.this);

        provinceId = "";
        cityId = "";
        birthYear = "";
        genderFilter = "";
        typeFilter = "";

        loadSearchResults();
    }

    /**
     * On the way back, onPause and onResume make this activity reload its current tab.
     */
    public final void openSettings() {
        startActivity(new Intent(DashboardActivity.this, SettingActivity.class));
    }

    /**
     * Fetches page 0 with the current filters and replaces searchRv's content with a list-mode
     * UserSearchAdapter. A SearchPreviewAdapter built from the same response is handed, with the
     * list adapter, to the SearchLayoutToggleListener on the search-type icon.
     */
    public final void loadSearchResults() {

        pageIndex = 0;

        // Shown again here because an earlier empty page may have hidden it.
        nextPageText.setVisibility(View.VISIBLE);

        // The page goes out as a string, "0" on this path. The callback is a DashboardItemHolder,
        // so the item listeners built from it can reach this activity through its activity field.
        apiService.search(databaseHelper.getUserToken(), provinceId, cityId, birthYear, genderFilter, typeFilter, String.valueOf(pageIndex), DashboardActivity.this, new DashboardItemHolder() {
            @Override
            public void onSuccess(boolean extra, Object response) {

                List<User> results = (List<User>) response;

                loadingDialog.scheduleDismiss();
                UserSearchAdapter adapter = new UserSearchAdapter(results, new SearchItemClickListener(this));
                SearchPreviewAdapter adapter2 = new SearchPreviewAdapter(results, new SearchPreviewItemClickListener(this));

                searchRv.setAdapter(adapter);
                ViewInflater.setupLayoutManager(LinearLayoutManager.VERTICAL, false, searchRv);
                // The list mode loads more by its next-page control, not by scrolling.
                searchRv.clearOnScrollListeners();
                adapter.notifyDataSetChanged();

                searchTypeImage.setOnClickListener(new SearchLayoutToggleListener(this, adapter, adapter2));

            }

            @Override
            public void onFailure(String errorMessage) {

                loadingDialog.scheduleDismiss();

                Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Requests the page after pageIndex and appends it to whichever adapter searchRv currently
     * holds. An empty page hides the next-page control and shows a toast. If searchRv has no
     * adapter yet, no request is sent and a different toast appears.
     */
    public final void loadMoreSearchResults() {

        pageIndex = pageIndex + 1;

        if (searchRv.getAdapter() != null) {
            loadingDialog.showProgress(DashboardActivity.this);

            apiService.search(databaseHelper.getUserToken(), provinceId, cityId, birthYear, genderFilter, typeFilter, String.valueOf(pageIndex), DashboardActivity.this, new DashboardItemHolder() {
                @Override
                public void onSuccess(boolean extra, Object response) {

                    List<User> results = (List<User>) response;

                    loadingDialog.scheduleDismiss();

                    if (results.size() == 0) {

                        nextPageText.setVisibility(View.GONE);

                        Toast.makeText(DashboardActivity.this, "داده ای در دسترس نیست", Toast.LENGTH_SHORT).show();

                    } else {

                        if (searchRv.getAdapter() instanceof UserSearchAdapter) {
                            UserSearchAdapter adapter = (UserSearchAdapter) searchRv.getAdapter();

                            // The count is taken before the append: with 20 rows shown and 10
                            // received, positions 20 to 29 are announced as inserted.
                            int itemCount = adapter.users.size();

                            adapter.users.addAll(results);

                            int newItemCount = results.size();

                            adapter.notifyItemRangeInserted(itemCount, newItemCount);

                            // List mode keeps paging through the next-page control, so the control
                            // is shown again with a fresh listener.
                            nextPageText.setVisibility(View.VISIBLE);

                            nextPageText.setOnClickListener(new NextPageClickListener(DashboardActivity.this));
                        } else if (searchRv.getAdapter() instanceof SearchPreviewAdapter) {
                            SearchPreviewAdapter adapter = (SearchPreviewAdapter) searchRv.getAdapter();

                            int itemCount = adapter.users.size();

                            adapter.users.addAll(results);

                            int newItemCount = results.size();

                            adapter.notifyItemRangeInserted(itemCount, newItemCount);

                            // Load the next page when the grid is scrolled to its end
                            ScrollRefreshHelper scrollHelper = new ScrollRefreshHelper();
                            RecyclerView recyclerView = searchRv;
                            SearchPageLoader pageLoader = new SearchPageLoader(this);
                            scrollHelper.recyclerView = recyclerView;
                            scrollHelper.callback = pageLoader;
                            // The helper holds the RecyclerView, the loader and its current layout
                            // manager; the listener is given that same layout manager.
                            RecyclerView.LayoutManager recyclerLayoutManager = scrollHelper.layoutManager = recyclerView.getLayoutManager();
                            // One listener at a time, or each would load the next page.
                            scrollHelper.recyclerView.clearOnScrollListeners();
                            scrollHelper.recyclerView.addOnScrollListener(new ScrollRefreshListener(scrollHelper, recyclerLayoutManager));

                        }

                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    // The page was not loaded, so the next tap asks for it again.
                    pageIndex = pageIndex - 1;
                    loadingDialog.scheduleDismiss();

                    // Unlike the other loaders, this failure is reported through the dialog
                    // manager rather than a toast.
                    loadingDialog.showError(DashboardActivity.this, errorMessage);
                }
            });
        } else {

            Toast.makeText(DashboardActivity.this, "اطلاعاتی موجود نیست", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The drawer is anchored at the layout's end side, so both opening and closing use
     * GravityCompat.END.
     */
    public final void openEndDrawer() {

        drawerLayout.openDrawer(GravityCompat.END);

    }

    public final void closeEndDrawer() {

        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Shows the plans tab, then fetches the plans with the session token from baseUrl + "getPlans"
     * and fills plansRv as a horizontal list. The response listener and the error listener are
     * both built around plansCallback, so either outcome ends in one of its two methods.
     */
    public final void loadPlans() {

        setTabState(4, -2);


        // Any dialog still open from an earlier load is closed before the new progress dialog
        // opens.
        loadingDialog.dismissDialog();
        loadingDialog.showProgress(DashboardActivity.this);
        String token = databaseHelper.getUserToken();
        // A Worker rather than a plain Callback, so PlansScrollRunnable can reach this activity
        // through its activity field.
        ApiClient.Callback plansCallback = new Worker() {
            @Override
            public void onSuccess(boolean extra, Object response) {
                List plans = (List) response;

                loadingDialog.scheduleDismiss();

                PlanAdapter adapter = new PlanAdapter(plans);
                plansRv.setAdapter(adapter);
                ViewInflater.setupLayoutManager(LinearLayoutManager.HORIZONTAL, false, plansRv);
                adapter.notifyDataSetChanged();
                // The list starts at its first plan; 500 ms later PlansScrollRunnable runs on a
                // Handler bound to the thread running this callback.
                plansRv.scrollToPosition(0);
                new Handler().postDelayed(new PlansScrollRunnable(this), 500L);
            }

            @Override
            public void onFailure(String errorMessage) {

                loadingDialog.scheduleDismiss();

                Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };
        apiService.updateBaseUrl(DashboardActivity.this);
        String plansUrl = ViewInflater.concat(new StringBuilder(), apiService.baseUrl, "getPlans");
        apiService.enqueue(new TokenRequest(apiService, 1, plansUrl,
                new PlansResponseListener(apiService, plansCallback),
                new ErrorHandlerListener(plansCallback), token), DashboardActivity.this);
    }

    /**
     * Shows the conversations tab and fills it at once from the conversations cached in the local
     * database, then asks the server for the current list through DashboardConversationsCallback.
     * With nothing cached it shows the progress dialog instead and leaves any earlier list on
     * screen.
     */
    public final void loadConversations() {
        setTabState(2, -2);
        List<Conversation> conversations = databaseHelper.getConversations();
        if (conversations.size() > 0) {

            // The adapter and layout manager are created once and reused; later calls replace the
            // adapter's list and notify it.
            if (conversationAdapter == null)
                conversationAdapter = new ConversationAdapter(conversations, new DashboardConversationListener2(DashboardActivity.this));
            else {
                conversationAdapter.conversations.clear();
                conversationAdapter.conversations = conversations;
                conversationAdapter.notifyDataSetChanged();
            }

            if (layoutManager == null)
                layoutManager = new LinearLayoutManager(DashboardActivity.this, LinearLayoutManager.VERTICAL, false);

            // Both are attached only while the RecyclerView has none, so repeated calls keep the
            // same adapter and layout manager in place.
            if (conversationsRv.getAdapter() == null) {
                if (conversationAdapter != null)
                    conversationsRv.setAdapter(conversationAdapter);
            }

            if (conversationsRv.getLayoutManager() == null) {
                if (layoutManager != null)
                    conversationsRv.setLayoutManager(layoutManager);
            }

            conversationAdapter.notifyDataSetChanged();
        } else {
            loadingDialog.showProgress(DashboardActivity.this);

        }

        // Change animations are switched off so rows updated by a refresh are redrawn without a
        // cross-fade. The cast fails if the animator is not a SimpleItemAnimator, and
        // getItemAnimator may return null; either exception is ignored and the defaults stay.
        try {

            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) conversationsRv.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

        } catch (Exception e) {

        }

        String token = databaseHelper.getUserToken();
        DashboardConversationsCallback conversationsListener = new DashboardConversationsCallback(DashboardActivity.this);
        apiService.updateBaseUrl(DashboardActivity.this);
        String conversationsUrl = ViewInflater.concat(new StringBuilder(), apiService.baseUrl, "getConversations");
        ApiClient.requestPending = true;
        apiService.enqueue(new TokenRequest(apiService, 1, conversationsUrl,
                new ConversationsResponseListener(apiService, conversationsListener),
                new ErrorHandlerListener(conversationsListener), token), DashboardActivity.this);

    }


    /**
     * Activates the dashboard tab, then sends two requests in parallel: the signed-in user's
     * profile, using both stored tokens, and the golden-users list. Afterwards it counts dashboard
     * opens for the rating prompt. Each response fills only its own views, in whatever order the
     * responses arrive.
     */
    public final void loadUserProfile() {

        setTabState(1, -2);

        apiService.getMe(databaseHelper.getUserToken(), databaseHelper.getStoredToken(), DashboardActivity.this, new UserPhotoCallback() {
            @Override
            public void onSuccess(boolean extra, Object response) {

                User user = (User) response;

                // currentUser is set only when getMe succeeds, so it stays null until then and
                // after a failed first load.
                currentUser = user;
                // The chat reads the own id from the session, which signup leaves as phone or username.
                if (databaseHelper.hasUser()) databaseHelper.saveUser(databaseHelper.getUserToken(), user.getId());


                // The same photo goes to the dashboard and drawer images. Each image gets a
                // listener holding this user and this UserPhotoCallback, through which the
                // listener reaches the activity.
                AppHelpers.loadImage(DashboardActivity.this, user.getPhoto(), profileImage);
                AppHelpers.loadImage(DashboardActivity.this, user.getPhoto(), drawerProfileImage);

                profileImage.setOnClickListener(new ProfileImageClickListener(this, user));
                drawerProfileImage.setOnClickListener(new DrawerProfileClickListener(this, user));


                nameText.setText(user.getName());
                drawerNameText.setText(user.getName());

                // Type "1" shows one label; every other value, including the empty string, shows
                // the other.
                typeText.setText(user.getType().equals("1") ? "(دوستی)" : "(ازدواج)");

                // A count of 0 or less leaves the field empty rather than showing zero.
                visitsText.setText(user.getVisits() > 0 ? String.valueOf(user.getVisits()) : "");
                planText.setText(DigitConverter.toPersianDigits(user.getPlan_title()));
                provinceText.setText(user.getProvince());
                cityText.setText(user.getCity());
                // The parts are joined unpadded, for example year 1370, month 5, day 12 becomes
                // "1370/5/12", and the result is passed through DigitConverter.toPersianDigits.
                birthdayText.setText(DigitConverter.toPersianDigits(user.getByear() + "/" + user.getBmonth() + "/" + user.getBday()));
                // The sign date string is parsed by AppHelpers.toDate and converted to a
                // JalaliDate, whose year, month and day are joined the same way.
                JalaliDate signDate = AppHelpers.toJalali(AppHelpers.toDate(user.getSign_date()));
                signDateText.setText(DigitConverter.toPersianDigits(signDate.year + "/" + signDate.month + "/" + signDate.day));

                // Without a plan both fields are empty and count as 0. Otherwise they must be
                // decimal strings, or Long.parseLong throws NumberFormatException.
                long planEnd = TextUtils.isEmpty(user.getPlan_end()) ? 0 : Long.parseLong(user.getPlan_end());
                long planDuration = TextUtils.isEmpty(user.getPlan_duration()) ? 0 : Long.parseLong(user.getPlan_duration());

                // toCalendar counts the seconds since planEnd, so its negation is the time left.
                long durationRemaining = -AppHelpers.toCalendar(planEnd);

                // Only a plan that has not ended moves the indicator. The remaining seconds become
                // whole days by integer division (200000 s gives 2), shown against planDuration as
                // the maximum. An ended plan leaves whatever the indicator showed before.
                if (durationRemaining > 0)
                    progressIndicator.setProgress(durationRemaining / 86400L, planDuration);


                progressIndicator.setOnClickListener(new PlanEndDateToastListener(this, user));


                // The number of comma-separated pieces decides how many of the five buttons are
                // shown.
                String usersFav = user.getFav();

                String[] favItems = usersFav.split(",");

                // String.split drops trailing empty pieces: "" gives one empty piece (case 1,
                // every button hidden), ",," gives none (case 0), and "a,b" gives two.
                switch (favItems.length) {
                    case 0:
                        descButton1.setVisibility(View.GONE);
                        descButton2.setVisibility(View.GONE);
                        descButton3.setVisibility(View.GONE);
                        descButton4.setVisibility(View.GONE);
                        descButton5.setVisibility(View.GONE);
                        break;
                    case 1:

                        if (favItems[0].isEmpty())
                            descButton1.setVisibility(View.GONE);
                        else
                            descButton1.setVisibility(View.VISIBLE);

                        descButton2.setVisibility(View.GONE);
                        descButton3.setVisibility(View.GONE);
                        descButton4.setVisibility(View.GONE);
                        descButton5.setVisibility(View.GONE);

                        descButton1.setText(favItems[0]);
                        break;
                    case 2:

                        descButton1.setVisibility(View.VISIBLE);
                        descButton2.setVisibility(View.VISIBLE);
                        descButton3.setVisibility(View.GONE);
                        descButton4.setVisibility(View.GONE);
                        descButton5.setVisibility(View.GONE);

                        descButton1.setText(favItems[0]);
                        descButton2.setText(favItems[1]);

                        break;
                    case 3:

                        descButton1.setVisibility(View.VISIBLE);
                        descButton2.setVisibility(View.VISIBLE);
                        descButton3.setVisibility(View.VISIBLE);
                        descButton4.setVisibility(View.GONE);
                        descButton5.setVisibility(View.GONE);

                        descButton1.setText(favItems[0]);
                        descButton2.setText(favItems[1]);
                        descButton3.setText(favItems[2]);

                        break;
                    case 4:

                        descButton1.setVisibility(View.VISIBLE);
                        descButton2.setVisibility(View.VISIBLE);
                        descButton3.setVisibility(View.VISIBLE);
                        descButton4.setVisibility(View.VISIBLE);
                        descButton5.setVisibility(View.GONE);

                        descButton1.setText(favItems[0]);
                        descButton2.setText(favItems[1]);
                        descButton3.setText(favItems[2]);
                        descButton4.setText(favItems[3]);
                        break;
                    // With five or more pieces every button is shown with the first five after
                    // shuffling, so even exactly five favourites appear in a random order.
                    default:

                        descButton1.setVisibility(View.VISIBLE);
                        descButton2.setVisibility(View.VISIBLE);
                        descButton3.setVisibility(View.VISIBLE);
                        descButton4.setVisibility(View.VISIBLE);
                        descButton5.setVisibility(View.VISIBLE);

                        // Shuffle so that a random five of the favourites are shown
                        Random rnd = new Random();
                        // Fisher–Yates: for seven pieces, i runs from 6 down to 1 and swaps piece
                        // i with a random index from 0 to i, so every order is equally likely.
                        for (int i = favItems.length - 1; i > 0; i--) {
                            int index = rnd.nextInt(i + 1);
                            // Simple swap
                            String temp = favItems[index];
                            favItems[index] = favItems[i];
                            favItems[i] = temp;
                        }


                        descButton1.setText(favItems[0]);
                        descButton2.setText(favItems[1]);
                        descButton3.setText(favItems[2]);
                        descButton4.setText(favItems[3]);
                        descButton5.setText(favItems[4]);

                        break;
                }


            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });


        // Golden users fill a horizontal goldensRv only when the callback's extra flag is true;
        // when it is false the list is dropped and goldensRv keeps its previous content.
        String token = databaseHelper.getUserToken();
        ApiClient.Callback goldenCallback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean extra, Object response) {

                List<User> goldenResults = (List<User>) response;

                if (extra) {

                    UserAdapter adapter = new UserAdapter(goldenResults);

                    goldensRv.setAdapter(adapter);

                    ViewInflater.setupLayoutManager(LinearLayoutManager.HORIZONTAL, false, goldensRv);

                }


            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            }
        };
        // Sent to baseUrl + "getGoldenUsers" with the session token, in the same way as the plans
        // request.
        apiService.updateBaseUrl(DashboardActivity.this);
        ApiClient.requestPending = true;
        String goldenUrl = ViewInflater.concat(new StringBuilder(), apiService.baseUrl, "getGoldenUsers");
        apiService.enqueue(new TokenRequest(apiService, 1, goldenUrl,
                new GoldenUsersResponseListener(apiService, goldenCallback),
                new ErrorHandlerListener(goldenCallback), token), DashboardActivity.this);

        // Ask for a rating once the dashboard has been opened at least three times
        try {

            // The stored counter goes from 0 to 1, 1 to 2 and 2 to 3 without a prompt. At 3 it
            // becomes 4 and the prompt appears, and each later open raises it and prompts again
            // until the already-rated flag is true. A stored -1 stops both counting and prompting.
            // Any exception is swallowed so the profile load continues.
            SharedPreferences prevTime = getSharedPreferences("taranom_thirdtime", MODE_PRIVATE);
            boolean alreadyrated = prevTime.getBoolean("taranom_alreadyrate", false);

            if (!alreadyrated) {
                SharedPreferences prevTime2 = getSharedPreferences("taranom_thirdtime", MODE_PRIVATE);
                int savedThirdTime = prevTime2.getInt("taranom_thirdtime", 0);

                int callcounter = savedThirdTime;

                boolean showDialog = false;


                if (callcounter != -1) {
                    if (callcounter == 0) {
                        SharedPreferences.Editor editor = prevTime2.edit();
                        editor.putInt("taranom_thirdtime", 1);
                        editor.apply();
                    } else if (callcounter > 0 && callcounter < 3) {
                        SharedPreferences.Editor editor = prevTime2.edit();
                        editor.putInt("taranom_thirdtime", callcounter + 1);
                        editor.apply();
                    } else if (callcounter >= 3) {
                        SharedPreferences.Editor editor = prevTime2.edit();
                        editor.putInt("taranom_thirdtime", callcounter + 1);
                        editor.apply();
                        showDialog = true;
                    }
                }


                if (showDialog)
                    AppHelpers.showRateDialog(DashboardActivity.this);

            }
        } catch (Exception ex) {

        }


    }


    /**
     * Clearing resumed ends the sync chain, because the next scheduled startPeriodicRefresh finds
     * it false and stops. It also marks the next onResume as a return.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Restarts the refresh chain and, on a return to the screen, reloads the tab recorded in
     * currentTab.
     */
    @Override
    public void onResume() {
        super.onResume();
        // resumed is still true from onCreate on the first resume, whose tab onCreate has loaded.
        boolean returning = !resumed;
        resumed = true;
        startPeriodicRefresh();
        if (!returning) {
            return;
        }
        // Search (tab 3) is not reloaded, so its results and filters stay as they were.
        if (currentTab == 1) {
            loadUserProfile();
        } else if (currentTab == 2) {
            loadConversations();
        } else if (currentTab == 4) {
            loadPlans();
        } else if (currentTab == 5) {
            setTabState(5, -2);
        }
    }

    /**
     * Static form of the cached-conversation refresh for code that holds only the activity. It
     * rebuilds conversationsRv from the local database without switching tabs or calling the
     * server, and shares conversationAdapter and layoutManager with loadConversations.
     */
    public static void refreshConversationList(DashboardActivity dashboardActivity) {
        List<Conversation> conversationList = dashboardActivity.databaseHelper.getConversations();

        if (conversationList.size() > 0) {

            if (dashboardActivity.conversationAdapter == null) {
                dashboardActivity.conversationAdapter = new ConversationAdapter(conversationList, new DashboardConversationListener(dashboardActivity));
            } else {
                dashboardActivity.conversationAdapter.conversations.clear();
                dashboardActivity.conversationAdapter.conversations = conversationList;
                dashboardActivity.conversationAdapter.notifyDataSetChanged();
            }

            if (dashboardActivity.layoutManager == null)
                dashboardActivity.layoutManager = new LinearLayoutManager(dashboardActivity, LinearLayoutManager.VERTICAL, false);


            if (dashboardActivity.conversationsRv.getAdapter() == null) {
                if (dashboardActivity.conversationAdapter != null)
                    dashboardActivity.conversationsRv.setAdapter(dashboardActivity.conversationAdapter);
            }

            if (dashboardActivity.conversationsRv.getLayoutManager() == null) {
                if (dashboardActivity.layoutManager != null)
                    dashboardActivity.conversationsRv.setLayoutManager(dashboardActivity.layoutManager);
            }

            dashboardActivity.conversationAdapter.notifyDataSetChanged();
        } else {

            // With nothing cached, the user is told there are no messages and a shown list is
            // emptied (its last conversation was deleted).
            Toast.makeText(dashboardActivity, "شما در حال حاضر پیامی ندارید", Toast.LENGTH_SHORT).show();
            if (dashboardActivity.conversationAdapter != null) {
                dashboardActivity.conversationAdapter.conversations.clear();
                dashboardActivity.conversationAdapter.notifyDataSetChanged();
            }

        }

        // Same animator setting and the same ignored exceptions as in loadConversations.
        try {

            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) dashboardActivity.conversationsRv.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

        } catch (Exception e) {

        }

    }

    /**
     * Each call syncs messages and posts one follow-up call 5 s later on a Handler bound to the
     * calling thread, so the sync repeats every 5 s while resumed stays true. The flag is checked
     * when each call runs, so after onPause one already-posted call still runs and ends the chain
     * without syncing.
     */
    public final void startPeriodicRefresh() {

        if (resumed) {
            apiService.syncMessages(DashboardActivity.this);

            new Handler().postDelayed(this::startPeriodicRefresh, 5000L);
        }

    }

    /** The search callbacks. The search listeners reach the dashboard through activity. */
    public abstract class DashboardItemHolder implements ApiClient.Callback {
        public final DashboardActivity activity = DashboardActivity.this;
    }

    /** The plans callback. The plans scroll runnables reach the dashboard through activity. */
    public abstract class Worker implements ApiClient.Callback {
        public final DashboardActivity activity = DashboardActivity.this;
    }

    /** The profile callback. The plan and photo listeners reach the dashboard through dashboard. */
    public abstract class UserCallback implements ApiClient.Callback {
        public final DashboardActivity dashboard = DashboardActivity.this;
    }

    /**
     * Adds nothing to UserCallback; loadUserProfile builds its getMe callback from this type.
     */
    public abstract class UserPhotoCallback extends UserCallback {
    }


}
