/*
 * Shows another user's profile for the id passed in its intent, and records the visit. onCreate
 * checks the id, binds the views, greys every bottom-nav item and wires the nav and back
 * listeners. It then shows a progress dialog and starts two requests: loadUser fetches the user
 * and fills the screen, and a "visit" post is sent whose answer is ignored. The message, block,
 * like, report and photo actions only get their listeners once the user has loaded, and most of
 * them receive the loaded User. Both requests use the same api client, the token from
 * sessionManager and the static ApiClient.requestPending flag.
 */
package com.dalteren.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppHelpers;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ConnectionErrorListener;
import app.api.TokenIdRequest;
import app.api.UserResponseListener2;
import app.api.ConnectionErrorListener9;
import app.api.ContactIdPostRequest;
import app.api.ResultMessageListener;

import app.jalali.DigitConverter;
import app.jalali.JalaliDate;
import app.jalali.ProgressDialogManager;

import app.ui.listeners.ProfileBackClickListener;
import app.ui.listeners.ProfileBackButtonListener;
import app.ui.listeners.ProfileBackNavListener;
import app.ui.listeners.ProfileBackClickListener2;
import app.ui.listeners.ProfileChatClickListener;
import app.ui.listeners.ProfileBlockClickListener;
import app.ui.listeners.ProfilePhotoClickListener;
import app.ui.listeners.ProfileReportClickListener;
import app.ui.listeners.ProfileLikeClickListener;
import app.ui.listeners.ProfileBackClickListener3;
import app.ui.listeners.ProfileBackClickListener4;
import app.ui.listeners.ProfileBackPressListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class ProfileActivity extends AppCompatActivity {

    public com.dalteren.app.Views.FontAwesome backButton;
    public CircleImageView profileImage;
    public TextView nameView;
    public TextView typeView;
    public TextView birthdayView;
    public TextView signDateView;
    public TextView cityView;
    public TextView provinceView;
    public TextView likeLabel;
    public TextView blockLabel;
    /**
     * These rows are given click listeners only in loadUser's success path, together with
     * sendMessageButton.
     */
    public LinearLayout likeButton;
    public LinearLayout reportButton;
    public LinearLayout blockButton;
    public Button sendMessageButton;

    /**
     * Up to five tags taken from the user's fav list; loadUser shows or hides each one based on
     * how many entries the list splits into.
     */
    public Button description1Button;
    public Button description2Button;
    public Button description3Button;
    public Button description4Button;
    public Button description5Button;

    public TextView dashboardLabel, conversationLabel, searchLabel, planLabel, supportLabel;
    public LinearLayout dashboardTab, conversationTab, planTab, supportTab;
    public FrameLayout contentFrame;
    public FrameLayout searchTab;
    public ImageView dashboardIcon, conversationIcon, searchIcon, planIcon, supportIcon;

    public ProgressDialogManager progress = new ProgressDialogManager();
    public ApiClient api = new ApiClient();
    /**
     * Supplies the user token that every request on this screen sends.
     */
    public ChatDatabase sessionManager = new ChatDatabase(this);

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts the profile screen for a user id. The id travels under the key "usshjshjde", which
     * onCreate reads back, so the two keys must stay identical.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("usshjshjde", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Each missing-input case calls finish() and then returns. finish only schedules the
        // close, so without the return the code would go on to bind views and send requests with
        // no id.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null || bundle.isEmpty()) {
            finish();
            return;
        }

        String id = bundle.getString("usshjshjde");
        if (id == null || id.isEmpty()) {
            finish();
            return;
        }

        profileImage = findViewById(R.id.profile_profile);
        nameView = findViewById(R.id.profile_name);
        typeView = findViewById(R.id.profile_type);
        blockButton = findViewById(R.id.profile_block);
        likeButton = findViewById(R.id.profile_like);
        reportButton = findViewById(R.id.profile_report);
        sendMessageButton = findViewById(R.id.profile_sendMessage);
        blockLabel = findViewById(R.id.profile_block_tv);
        likeLabel = findViewById(R.id.profile_like_tv);
        provinceView = findViewById(R.id.profile_province);
        cityView = findViewById(R.id.profile_city);
        birthdayView = findViewById(R.id.profile_birthday);
        signDateView = findViewById(R.id.profile_signdate);

        description1Button = findViewById(R.id.btn_desc1);
        description2Button = findViewById(R.id.btn_desc2);
        description3Button = findViewById(R.id.btn_desc3);
        description4Button = findViewById(R.id.btn_desc4);
        description5Button = findViewById(R.id.btn_desc5);

        backButton = findViewById(R.id.profile_back);
        backButton.setOnClickListener(new ProfileBackPressListener(this));


        contentFrame = findViewById(R.id.frame_layot);


        dashboardTab = findViewById(R.id.bnav_dashboard);
        conversationTab = findViewById(R.id.bnav_conversation);
        searchTab = findViewById(R.id.bnav_search);
        planTab = findViewById(R.id.bnav_plan);
        supportTab = findViewById(R.id.bnav_support);

        dashboardIcon = findViewById(R.id.bnav_dashboard_img);
        conversationIcon = findViewById(R.id.bnav_conversation_img);
        searchIcon = findViewById(R.id.bnav_search_img);
        ImageView searchBackground = findViewById(R.id.bnav_search_bg);
        planIcon = findViewById(R.id.bnav_plan_img);
        supportIcon = findViewById(R.id.bnav_support_img);

        dashboardLabel = findViewById(R.id.bnav_dashboard_text);
        conversationLabel = findViewById(R.id.bnav_conversation_text);
        searchLabel = findViewById(R.id.bnav_search_text);
        planLabel = findViewById(R.id.bnav_plan_text);
        supportLabel = findViewById(R.id.bnav_support_text);

        // All five nav items start in their idle grey look, so none is highlighted on this screen.
        greyNavItem(1);
        greyNavItem(2);
        greyNavItem(3);
        greyNavItem(4);
        greyNavItem(5);

        contentFrame.setOnClickListener(new ProfileBackClickListener4(this));
        dashboardTab.setOnClickListener(new ProfileBackButtonListener(this));
        conversationTab.setOnClickListener(new ProfileBackClickListener3(this));
        searchTab.setOnClickListener(new ProfileBackClickListener2(this));
        planTab.setOnClickListener(new ProfileBackNavListener(this));
        supportTab.setOnClickListener(new ProfileBackClickListener(this));

        // Only loadUser's two callbacks dismiss this dialog; the visit request below never touches
        // it.
        progress.showProgress(this);
        loadUser(id);

        // Record the visit; the server's answer is not used
        String token = sessionManager.getUserToken();
        ApiClient.Callback visitCallback = new ApiClient.Callback() {
            @Override
            public void onSuccess(boolean success, Object result) {
                String response = (String) result;
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        };
        // updateBaseUrl must run before baseUrl is read, because the endpoint URL is built from
        // it; every request in these screens follows the same order.
        api.updateBaseUrl(this);
        // requestPending is static, so setting it affects every ApiClient, not just api.
        ApiClient.requestPending = true;
        String url = api.baseUrl + "visit";
        // Sends the token and the viewed id to the visit endpoint; enqueue also takes this
        // activity.
        api.enqueue(new ContactIdPostRequest(api, 1, url, new ResultMessageListener(visitCallback), new ConnectionErrorListener9(visitCallback), token, id), this);
    }

    /**
     * Puts one nav item in its idle look: grey text, its default icon and a grey tint. Items 1 to
     * 5 are dashboard, conversation, search, plan and support. Search uses the lighter LTGRAY, and
     * any other number changes nothing.
     */
    public final void greyNavItem(int item) {
        switch (item) {
            case 1:
                dashboardLabel.setTextColor(Color.GRAY);
                dashboardIcon.setImageResource(R.drawable.real_estate);
                dashboardIcon.setColorFilter(Color.GRAY);
                break;
            case 2:
                conversationLabel.setTextColor(Color.GRAY);
                conversationIcon.setImageResource(R.drawable.chat);
                conversationIcon.setColorFilter(Color.GRAY);
                break;
            case 3:
                searchLabel.setTextColor(Color.LTGRAY);
                searchIcon.setImageResource(R.drawable.search);
                searchIcon.setColorFilter(Color.LTGRAY);
                break;
            case 4:
                planLabel.setTextColor(Color.GRAY);
                planIcon.setImageResource(R.drawable.gift);
                planIcon.setColorFilter(Color.GRAY);
                break;
            case 5:
                supportLabel.setTextColor(Color.GRAY);
                supportIcon.setImageResource(R.drawable.heart);
                supportIcon.setColorFilter(Color.GRAY);
                break;
        }
    }

    /**
     * Fetches the user with userId from getUser and fills the screen from the result. The progress
     * dialog from onCreate is scheduled to close first. On success the views are filled and the
     * action listeners attached. A false success flag closes the screen, and a failed request
     * closes it after showing the error in a toast.
     */
    public final void loadUser(final String userId) {
        String token = sessionManager.getUserToken();
        // Inside these methods `this` is the callback, not the activity, so ProfileActivity.this
        // is used wherever a Context is needed.
        ApiClient.Callback userCallback = new UserLoadCallback() {
            @Override
            public void onSuccess(boolean success, Object result) {
                // The cast happens before success is checked, but user is only used inside the
                // success branch.
                User user = (User) result;
                progress.scheduleDismiss();
                if (success) {

                    // The listener gets both the id from the intent and the loaded User.
                    sendMessageButton.setOnClickListener(new ProfileChatClickListener(this, userId, user));

                    AppHelpers.loadImage(ProfileActivity.this, user.getPhoto(), profileImage);
                    profileImage.setOnClickListener(new ProfilePhotoClickListener(this, user));

                    nameView.setText(user.getName());
                    // Only the exact string "1" selects the first label; any other type value
                    // selects the second.
                    typeView.setText(user.getType().equals("1") ? "(دوستی)" : "(ازدواج)");
                    provinceView.setText(user.getProvince());
                    cityView.setText(user.getCity());

                    // Joined as year/month/day with no zero padding, then its digits are
                    // converted. For example, 1370, 5 and 9 give "1370/5/9" before conversion.
                    String formattedDate = DigitConverter.toPersianDigits(user.getByear() + "/" + user.getBmonth() + "/" + user.getBday());
                    birthdayView.setText(formattedDate);

                    // The raw sign date goes through toDate and then toJalali to get a JalaliDate. It
                    // is printed in the same year/month/day form as the birthday.
                    JalaliDate jalaliDate = AppHelpers.toJalali(AppHelpers.toDate(user.getSign_date()));
                    String formattedSignDate = DigitConverter.toPersianDigits(jalaliDate.year + "/" + jalaliDate.month + "/" + jalaliDate.day);
                    signDateView.setText(formattedSignDate);

                    // Each label is chosen by the user's current block or like flag.
                    blockLabel.setText(user.isBlock() ? "رفع انسداد" : "مسدود کردن");
                    likeLabel.setText(user.isLike() ? "حذف از علاقه مندی" : "افزودن به علاقه مندی");


                    // The block and like listeners get the User, whose flags chose the labels
                    // above; the report listener needs only the id.
                    blockButton.setOnClickListener(new ProfileBlockClickListener(this, user, userId));
                    likeButton.setOnClickListener(new ProfileLikeClickListener(this, user, userId));
                    reportButton.setOnClickListener(new ProfileReportClickListener(this, userId));


                    // String.split drops trailing empty strings. So "a,b" and "a,b," both give 2
                    // entries, an empty fav gives 1 entry that is itself empty, and a string of
                    // only commas gives 0.
                    String[] categories = user.getFav().split(",");
                    // Shows one button per entry, up to four, and hides the rest; five or more
                    // entries show all five buttons.
                    switch (categories.length) {
                        case 0:
                            description1Button.setVisibility(View.GONE);
                            description2Button.setVisibility(View.GONE);
                            description3Button.setVisibility(View.GONE);
                            description4Button.setVisibility(View.GONE);
                            description5Button.setVisibility(View.GONE);
                            break;
                        case 1:
                            // Needed because an empty fav string still splits into one empty
                            // entry.
                            if (categories[0].isEmpty()) {
                                description1Button.setVisibility(View.GONE);
                            } else
                                description1Button.setVisibility(View.VISIBLE);

                            description2Button.setVisibility(View.GONE);
                            description3Button.setVisibility(View.GONE);
                            description4Button.setVisibility(View.GONE);
                            description5Button.setVisibility(View.GONE);
                            description1Button.setText(categories[0]);
                            break;
                        case 2:
                            description1Button.setVisibility(View.VISIBLE);
                            description2Button.setVisibility(View.VISIBLE);
                            description3Button.setVisibility(View.GONE);
                            description4Button.setVisibility(View.GONE);
                            description5Button.setVisibility(View.GONE);
                            description1Button.setText(categories[0]);
                            description2Button.setText(categories[1]);
                            break;
                        case 3:
                            description1Button.setVisibility(View.VISIBLE);
                            description2Button.setVisibility(View.VISIBLE);
                            description3Button.setVisibility(View.VISIBLE);
                            description4Button.setVisibility(View.GONE);
                            description5Button.setVisibility(View.GONE);
                            description1Button.setText(categories[0]);
                            description2Button.setText(categories[1]);
                            description3Button.setText(categories[2]);
                            break;
                        case 4:
                            description1Button.setVisibility(View.VISIBLE);
                            description2Button.setVisibility(View.VISIBLE);
                            description3Button.setVisibility(View.VISIBLE);
                            description4Button.setVisibility(View.VISIBLE);
                            description5Button.setVisibility(View.GONE);
                            description1Button.setText(categories[0]);
                            description2Button.setText(categories[1]);
                            description3Button.setText(categories[2]);
                            description4Button.setText(categories[3]);
                            break;
                        default:
                            description1Button.setVisibility(View.VISIBLE);
                            description2Button.setVisibility(View.VISIBLE);
                            description3Button.setVisibility(View.VISIBLE);
                            description4Button.setVisibility(View.VISIBLE);
                            description5Button.setVisibility(View.VISIBLE);

                            // Show five randomly picked entries
                            Random random = new Random();
                            // Fisher–Yates shuffle: each position i, from the end down, swaps with
                            // a random index from 0 to i. With 7 entries, i runs from 6 down to 1,
                            // and any of the 7 can land in slots 0 to 4.
                            for (int i = categories.length - 1; i > 0; i--) {
                                int index = random.nextInt(i + 1);
                                String temp = categories[index];
                                categories[index] = categories[i];
                                categories[i] = temp;
                            }

                            // Only the first five shuffled entries are shown; any others are never
                            // displayed.
                            description1Button.setText(categories[0]);
                            description2Button.setText(categories[1]);
                            description3Button.setText(categories[2]);
                            description4Button.setText(categories[3]);
                            description5Button.setText(categories[4]);
                            break;
                    }
                } else {
                    // A false success flag closes the screen without a message.
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progress.scheduleDismiss();
                Toast.makeText(ProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                // Closes the screen after a failed load, so a half-filled profile is never left
                // open.
                finish();
            }
        };
        api.updateBaseUrl(this);
        ApiClient.requestPending = true;
        String url = api.baseUrl + "getUser";
        // Same order as the visit request: refresh baseUrl, mark the request pending, then enqueue
        // to getUser with the token and userId. Unlike the visit's listener, UserResponseListener2
        // is given api as well as the callback.
        api.enqueue(new TokenIdRequest(api, 1, url, new UserResponseListener2(api, userCallback), new ConnectionErrorListener(userCallback), token, userId), this);
    }

    /** The user-load callback; the action listeners set in it reach this screen through activity. */
    public abstract class UserLoadCallback implements ApiClient.Callback {
        public final ProfileActivity activity = ProfileActivity.this;
    }
}
