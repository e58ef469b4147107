/*
 * Sends a phone number to request an SMS code, then opens the verification screen with the delay
 * the server returns. When a stored user exists it opens the dashboard instead and calls
 * getApiLink with the stored token. It finishes as soon as either callback runs, leaving a task
 * that clears notifications five seconds later. The rules button opens the rules screen.
 */
package com.dalteren.app.Activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;

import app.util.ViewInflater;
import app.ui.listeners.ClearNotificationsRunnable;
import app.api.ApiClient;
import app.api.ChatDatabase;
import app.jalali.ProgressDialogManager;

public class LoginSMSActivity extends AppCompatActivity {
    public EditText phoneInput;
    public Button loginButton, rulesButton;

    public ProgressDialogManager loadingDialog = new ProgressDialogManager();
    public ApiClient serverApi = new ApiClient();
    public ChatDatabase session = new ChatDatabase(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Started before the user check, so it runs in both branches.
        startService(new Intent(this, com.dalteren.app.Services.MessageReceiverService.class));
        setContentView (R.layout.activity_login_s_m_s);
        if (session.hasUser()) {
            startActivity(new Intent(this, DashboardActivity.class));
            // The dashboard is started before this call, so the callbacks only schedule cleanup
            // and finish.
            serverApi.getApiLink(session.getStoredToken(), this, new NotificationTask() {
                @Override
                public void onSuccess(boolean boo, Object obj) {
                    String string = (String) obj;
                    // Runs 5000 ms later, after finish() below has already run; the runnable
                    // receives this callback.
                    new Handler().postDelayed(new ClearNotificationsRunnable (this), 5000);
                    finish();
                }

                @Override
                public void onFailure(String string) {
                    new Handler().postDelayed(new Runnable () {
                        @Override
                        public void run() {
                            // Any exception while getting the service or cancelling is swallowed,
                            // and a null manager is skipped.
                            try {
                                NotificationManager manager = (NotificationManager) (getSystemService(NOTIFICATION_SERVICE));
                                if (manager != null) {
                                    manager.cancelAll();
                                }
                            }catch (Exception ignored) {}
                        }
                    }, 5000);
                    finish();
                }
            });
        }else {
            phoneInput = findViewById(R.id.login_edit_username);
            loginButton = findViewById(R.id.login_btn_login);
            rulesButton = findViewById(R.id.login_btn_rules);

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String phone = ViewInflater.textOf(phoneInput);
                    if (phone.isEmpty()) {
                        Toast.makeText(LoginSMSActivity.this, "شماره تلفن نمیتواند خالی باشد", Toast.LENGTH_SHORT).show();
                    }else {
                        final Context context = LoginSMSActivity.this;
                        loadingDialog.showProgress(LoginSMSActivity.this);
                        serverApi.requestSms(phone, LoginSMSActivity.this, new ApiClient.Callback() {
                            @Override
                            public void onSuccess(boolean boo, Object obj) {
                                String string = (String) obj;
                                loadingDialog.scheduleDismiss();
                                // A false flag only dismisses the dialog and shows no toast.
                                if (boo) {
                                    // The reply string is read as a count of seconds, with 60 kept
                                    // when it isn't an integer: "90" gives 90, and a non-number
                                    // leaves 60.
                                    int seconds = 60;
                                    try {
                                        seconds = Integer.parseInt(string);
                                    }catch (Exception ignored) {}
                                    String savedPhone = phone;
                                    Intent intent = new Intent(context, VerifySMSActivity.class);
                                    intent.putExtra ("asdasdasdasdas", seconds);
                                    intent.putExtra ("asasdasdasdasdasdas", savedPhone);
                                    context.startActivity(intent);
                                    // Finishing removes this screen, so back from the verification
                                    // screen does not return here.
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String string) {
                                loadingDialog.scheduleDismiss();
                                Toast.makeText (context, string, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

            rulesButton.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    RulesActivity.open(LoginSMSActivity.this, 1);
                }
            });
        }
    }

    // The getApiLink callback; ClearNotificationsRunnable reads its activity
    public abstract class NotificationTask implements ApiClient.Callback {
        public final LoginSMSActivity activity = LoginSMSActivity.this;
    }
}
