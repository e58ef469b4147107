/*
 * Lets a visitor log in or start a signup from one scrolling screen, or goes straight to the
 * dashboard when a stored user exists. onCreate starts the message service, then wires the views:
 * the arrow buttons and texts move the scroll view between its top login form and its lower signup
 * form, and onBackPressed reuses that toggle. Signup validates the text fields and the two choice
 * fields and sends name and phone to the "signup" path. It then shows a preview whose confirm
 * button unlocks after a countdown and passes every value to the signup screen. Login sends
 * username, password and the stored token, then calls getMe with the returned string.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.Views.CustomScrollView;
import com.dalteren.app.Views.FontAwesome;
import com.kyleduo.switchbutton.SwitchButton;

import app.util.ViewInflater;
import app.ui.listeners.LoginCallback;
import app.ui.listeners.LoginDismissListener;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ConnectionErrorListener5;
import app.api.ErrorMessageListener;
import app.api.LoginRequest;
import app.api.StatusResponseListener;
import app.api.TokenResponseListener;
import app.api.UserPhoneRequest;
import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class LoginActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public CustomScrollView scrollView;

    public TextView goUpText;
    public TextView goDownText;

    public Button signupButton, loginButton;

    public EditText signupUsernameInput, signupPhoneInput, signupPasswordInput;
    public EditText usernameInput, passwordInput;

    public Button friendTypeButton, marriageTypeButton, femaleButton, maleButton;
    /**
     * Both start empty, and the signup check treats empty as not chosen. Each one ends as "1" or
     * "2", set by whichever switch or paired button was touched last.
     */
    public String genderValue = "", accountTypeValue = "";
    public LinearLayout chatTicketLayout, forgotPassLayout;
    public SwitchButton signupTypeSwitch, signupGenderSwitch;

    public FontAwesome goUpButton, goDownButton;

    /**
     * Shared by the signup and login flows: the client queues the requests, the session supplies
     * the stored user and token, and the dialog covers each request until its callback runs.
     */
    public ApiClient serverApi = new ApiClient();
    public ChatDatabase session = new ChatDatabase(this);
    public ProgressDialogManager loadingDialog = new ProgressDialogManager();

    @Override
    public void onBackPressed() {
        // Status 2 means the view is scrolled down to the signup form
        if (scrollView.getStatus() == 2) {
            // The go-down handler scrolls to the top and swaps the arrows back.
            goDownButton.callOnClick();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The service starts on every launch, even when a stored user sends the screen straight to
        // the dashboard.
        startService(new Intent(this, com.dalteren.app.Services.MessageReceiverService.class));
        setContentView (R.layout.activity_login);
        // With a stored user the activity finishes right after starting the dashboard, so none of
        // the views below are looked up or wired.
        if (session.hasUser()) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }else {
            scrollView = findViewById(R.id.csv);

            usernameInput = findViewById(R.id.login_edit_username);
            passwordInput = findViewById(R.id.login_edit_password);
            goDownButton = findViewById(R.id.btn_go_down);
            goUpButton = findViewById(R.id.btn_go_up);
            signupButton = findViewById(R.id.login_btn_singup);
            loginButton = findViewById(R.id.login_btn_login);
            goDownText = findViewById(R.id.login_tv_go_down);
            goUpText = findViewById(R.id.login_tv_go_up);
            signupUsernameInput = findViewById(R.id.signup_username);
            signupPhoneInput = findViewById(R.id.signup_phone);
            signupPasswordInput = findViewById(R.id.signup_password);
            signupTypeSwitch = findViewById(R.id.signup_type);
            signupGenderSwitch = findViewById(R.id.signup_gender);
            friendTypeButton = findViewById(R.id.type_friend);
            marriageTypeButton = findViewById(R.id.type_marriage);
            maleButton = findViewById(R.id.gender_male);
            femaleButton = findViewById(R.id.gender_female);
            forgotPassLayout = findViewById(R.id.login_ll_forgotpass);
            chatTicketLayout = findViewById(R.id.login_ll_chatticket);

            chatTicketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(LoginActivity.this, ChatticketActivity.class));
                }
            });

            forgotPassLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                }
            });

            goDownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both texts and the up arrow call goDownButton, whose handler picks the
                    // direction from the scroll status. One handler therefore keeps the arrows and
                    // the status in step.
                    goDownButton.callOnClick();
                }
            });

            goUpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goDownButton.callOnClick();
                }
            });

            signupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three values are trimmed and name and phone lowercased before validation.
                    // A field of only spaces counts as empty; the password keeps its case for login.
                    String name = signupUsernameInput.getText().toString().trim().toLowerCase();
                    String phone = signupPhoneInput.getText().toString().trim().toLowerCase();
                    String password = signupPasswordInput.getText().toString().trim();


                    if (name.isEmpty()) {
                        Toast.makeText(LoginActivity.this, "لطفا یک نام کاربری انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else if (phone.isEmpty()){
                        Toast.makeText(LoginActivity.this, "لطفا شماره تلفن خود را وارد کنید", Toast.LENGTH_SHORT).show();
                    } else if (password.isEmpty()) {
                        Toast.makeText(LoginActivity.this, "لطفا کلمه عبور خود را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else if (accountTypeValue.isEmpty()) {
                        Toast.makeText(LoginActivity.this, "لطفا نوع حساب خود را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    }  else if (genderValue.isEmpty()) {
                        Toast.makeText(LoginActivity.this, "لطفا جنسیت خود را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog stays up until either callback dismisses it.
                        loadingDialog.showProgress(LoginActivity.this);
                        ApiClient.Callback callback = new ApiClient.Callback() {
                            @Override
                            public void onSuccess(boolean boo, Object obj) {
                                // The server's message is shown whatever the flag is; the preview
                                // only follows when the flag is true.
                                String string = (String) obj;
                                loadingDialog.dismissDialog();
                                Toast.makeText(LoginActivity.this, string, Toast.LENGTH_SHORT).show();
                                if (boo) {
                                    // Inflated with no parent; setView on the builder puts it in
                                    // the dialog.
                                    View layout = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_signup_preview, null, false);
                                    TextView description = layout.findViewById(R.id.signup_preview_tv);
                                    Button doneButton = layout.findViewById(R.id.signup_preview_btn_submit);
                                    Button cancelButton = layout.findViewById(R.id.signup_preview_btn_cancel);
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(LoginActivity.this, R.style.CustomAlertDialog);
                                    builder.setView(layout);
                                    // Not cancelable, so back presses and outside taps leave it
                                    // open; cancelButton's listener is the shown way to close it.
                                    builder.setCancelable(false);
                                    final AlertDialog dialog = builder.create();
                                    cancelButton.setOnClickListener(new LoginDismissListener (LoginActivity.this, dialog));
                                    // genderValue "1" picks the first label and any other value
                                    // the second, and accountTypeValue works the same way. A "2"
                                    // from a switch or button therefore shows the second label.
                                    description.setText(
                                            "نام کاربری : " + name + "\n" +
                                            "شماره تلفن : " + phone + "\n" +
                                            "جنسیت شما : " + (genderValue.equals("1") ? "مرد" : "زن") + "\n" +
                                            "نوع حساب شما : " + (accountTypeValue.equals("1") ? "دوستیابی" : "همسریابی") + "\n\n" +
                                            "آیا درستی اطلاعات فوق را تایید می کنید ؟"
                                    );
                                    // With 10 the button shows a count falling from 10 to 1, one
                                    // step per second, and becomes usable about 10 seconds after
                                    // the dialog appears.
                                    countdownThenSignup(doneButton, 10, name, password, phone);
                                    dialog.show();
                                }
                            }

                            @Override
                            public void onFailure(String string) {
                                // Only the message is shown, and the typed fields stay in place
                                // for another try.
                                loadingDialog.dismissDialog();
                                Toast.makeText(LoginActivity.this, string, Toast.LENGTH_SHORT).show();
                            }
                        };
                        // Refreshed before serverApi.baseUrl is read to build the request URL.
                        serverApi.updateBaseUrl(LoginActivity.this);
                        String url = ViewInflater.concat(new StringBuilder(), serverApi.baseUrl, "signup");
                        // Only name and phone go to the server here; the password reaches the
                        // signup screen through countdownThenSignup.
                        serverApi.enqueue(new UserPhoneRequest(serverApi, 1, url, new StatusResponseListener(callback), new ErrorMessageListener(callback), name, phone), LoginActivity.this);
                    }
                }
            });

            goUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goDownButton.callOnClick();
                }
            });

            goDownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 1 means the login form is showing, so the arrows swap and the view
                    // scrolls to its bottom. The status is set to 2 at once, so a back press or a
                    // second tap goes the other way even while the smooth scroll is still moving.
                    if (scrollView.getStatus() == 1) {
                        goDownButton.setVisibility(View.INVISIBLE);
                        goUpButton.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, scrollView.getBottom());
                        scrollView.status = 2;
                    }else {
                        goDownButton.setVisibility(View.VISIBLE);
                        goUpButton.setVisibility(View.INVISIBLE);
                        scrollView.scrollToTop();
                    }
                }
            });

            loginButton.setOnClickListener(new LoginHandler() {
                @Override
                public void onClick(View view) {
                    String username = ViewInflater.textOf (usernameInput);
                    // The password is used exactly as typed, untrimmed, unlike the signup fields.
                    String password = passwordInput.getText ().toString ();

                    // The username is checked first, so when both fields are empty only the
                    // username toast appears.
                    if (username.isEmpty ()) {
                        Toast.makeText (LoginActivity.this, "نام کاربری نمیتوانید خالی باشد", Toast.LENGTH_SHORT).show ();
                    } else {
                        if (password.isEmpty ()) {
                            Toast.makeText (LoginActivity.this, "کلمه عبور نمیتواند خالی باشد", Toast.LENGTH_SHORT).show ();
                        } else {
                            loadingDialog.showProgress (LoginActivity.this);
                            // The stored token is read before the request and sent with the
                            // credentials; the getter is read again after success for getMe.
                            String token = session.getStoredToken ();
                            ApiClient.Callback callback = new LoginResponseCallback() {
                                @Override
                                public void onSuccess(boolean boo, Object obj) {
                                    String string = (String) obj;
                                    loadingDialog.scheduleDismiss ();
                                    if (boo) {
                                        Toast.makeText (LoginActivity.this,
                                            "در حال دریافت کلید تبادل اطلاعات", Toast.LENGTH_SHORT).show ();
                                        // The login response string goes to getMe and, together
                                        // with this callback, to LoginCallback.
                                        serverApi.getMe(string, session.getStoredToken(), LoginActivity.this, new LoginCallback (this, string));
                                    }else {
                                        Toast.makeText(LoginActivity.this, string, Toast.LENGTH_SHORT).show ();
                                    }
                                }

                                @Override
                                public void onFailure(String string) {
                                    // On failure the dialog is dismissed the same way as on
                                    // success, and only the message is shown.
                                    loadingDialog.scheduleDismiss ();
                                    Toast.makeText (LoginActivity.this, string, Toast.LENGTH_SHORT).show ();
                                }
                            };
                            serverApi.updateBaseUrl(LoginActivity.this);
                            String url = ViewInflater.concat(new StringBuilder(), serverApi.baseUrl, "login");
                            serverApi.enqueue(new LoginRequest(serverApi, 1, url, new TokenResponseListener(callback), new ConnectionErrorListener5(callback), username, password, token), LoginActivity.this);
                        }
                    }
                }
            });

            // The switches and the buttons below write the same two fields; unchecked gives "1"
            // and checked gives "2".
            signupTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    accountTypeValue = (checked ? "2" : "1");
                }
            });

            signupGenderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    genderValue = (checked ? "2" : "1");
                }
            });

            // Reset after the listeners are attached, so both fields start empty and signup stays
            // blocked until a choice is made.
            genderValue = "";
            accountTypeValue = "";

            marriageTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking one button styles it as selected and its partner as unselected;
                    // marriage sets "2" and friend sets "1".
                    accountTypeValue = "2";
                    marriageTypeButton.setBackgroundResource(R.drawable.background_btn);
                    marriageTypeButton.setTextColor(Color.WHITE);
                    friendTypeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                    friendTypeButton.setTextColor(Color.BLACK);
                }
            });

            friendTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    accountTypeValue = "1";
                    friendTypeButton.setBackgroundResource(R.drawable.background_btn);
                    friendTypeButton.setTextColor(Color.WHITE);
                    marriageTypeButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                    marriageTypeButton.setTextColor(Color.BLACK);
                }
            });

            maleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern for gender: male sets "1", female sets "2", and the partner
                    // button is restyled as unselected.
                    genderValue = "1";
                    maleButton.setBackgroundResource(R.drawable.background_btn);
                    maleButton.setTextColor(Color.WHITE);
                    femaleButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                    femaleButton.setTextColor(Color.BLACK);
                }
            });

            femaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    genderValue = "2";
                    femaleButton.setBackgroundResource(R.drawable.background_btn);
                    femaleButton.setTextColor(Color.WHITE);
                    maleButton.setBackgroundResource(R.drawable.background_desc_not_selected);
                    maleButton.setTextColor(Color.BLACK);
                }
            });
        }
    }

    // Counts down once a second, then lets the button open the signup screen
    public final void countdownThenSignup(final Button button, final int count, final String name, final String password, final String phone) {
        // Each call shows the current count and schedules itself one second later with the count
        // minus one. At zero the final label is set, and only then is the click listener attached.
        if (count > 0) {
            button.setText(DigitConverter.toPersianDigits("تایید  ( " + count + " ) "));
            // new Handler() binds to the calling thread's looper, so each step runs on that
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdownThenSignup(button, count - 1, name, password, phone);
                }
            }, 1000);
        }else {
            // The label without a number marks that the countdown has ended.
            button.setText("تایید");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                    // Gender and account type are read from the fields at the moment of the tap.
                    // Name, password and phone are the values captured when signup was pressed.
                    intent.putExtra("asd", genderValue);
                    intent.putExtra("asdaa", accountTypeValue);
                    intent.putExtra("asdbb", name);
                    intent.putExtra("asdcc", password);
                    intent.putExtra("asddd", phone);
                    startActivity(intent);
                }
            });
        }
    }

    // The login button's listener and its login callback; LoginCallback reads outer.activity
    public abstract class LoginHandler implements View.OnClickListener {
        /**
         * Exposes the enclosing activity as a named field, so code that holds only the handler can
         * reach it.
         */
        public final LoginActivity activity = LoginActivity.this;

        public abstract class LoginResponseCallback implements ApiClient.Callback {
            /**
             * Lets a callback instance reach its handler, and through the handler the activity.
             */
            public final LoginHandler outer = LoginHandler.this;
        }
    }
}
