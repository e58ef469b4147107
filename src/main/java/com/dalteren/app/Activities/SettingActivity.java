/*
 * Offers two account actions, suspension and deletion, plus a back button. Each action shows a
 * progress dialog and posts the user's token to its own endpoint. On success it shows the server
 * message in a toast, clears six local stores through sessionManager and restarts at
 * LoginSMSActivity in a fresh task. On failure it shows the error and stays on this screen. The
 * two handlers differ only in endpoint and in their request and listener classes.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.ConnectionErrorListener22;
import app.api.TokenRequestV3;
import app.api.ResultMessageListener4;
import app.api.ConnectionErrorListener2;
import app.api.TokenRequestV2;
import app.api.ResultMessageListener3;

import app.jalali.ProgressDialogManager;

public class SettingActivity extends AppCompatActivity {

    public ApiClient api = new ApiClient();
    public ProgressDialogManager progress = new ProgressDialogManager();
    public ChatDatabase sessionManager = new ChatDatabase(this);

    public FontAwesome backButton;
    public Button suspendButton, deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        suspendButton = findViewById(R.id.settings_taligh);
        deleteButton = findViewById(R.id.settings_hazf);
        backButton = findViewById(R.id.settings_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves the same as the system Back key.
                onBackPressed();
            }
        });

        suspendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the request; success dismisses it at once, while failure only
                // schedules the dismiss.
                progress.showProgress(SettingActivity.this);
                String token = sessionManager.getUserToken();
                ApiClient.Callback suspensionCallback = new ApiClient.Callback() {
                    @Override
                    public void onSuccess(boolean success, Object result) {
                        String res = (String) result;
                        progress.dismissDialog();
                        Toast.makeText(SettingActivity.this, res, Toast.LENGTH_SHORT).show();
                        if (success) {
                            // All six stores are cleared before the login screen starts.
                            sessionManager.clearCachedMessages();
                            sessionManager.clearConversationContacts();
                            sessionManager.clearMessages();
                            sessionManager.clearChatTickets();
                            sessionManager.clearUser();
                            sessionManager.clearConversations();
                            Intent intent = new Intent(SettingActivity.this, LoginSMSActivity.class);
                            // Clear the task too, so Back cannot reach the dashboard of the wiped user.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progress.scheduleDismiss();
                        Toast.makeText(SettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                };
                api.updateBaseUrl(SettingActivity.this);
                String url = api.baseUrl + "suspension";
                api.enqueue(new TokenRequestV2(api, 1, url, new ResultMessageListener3(suspensionCallback), new ConnectionErrorListener2(suspensionCallback), token), SettingActivity.this);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as suspension, but with deleteAccount as the endpoint.
                progress.showProgress(SettingActivity.this);
                String token = sessionManager.getUserToken();
                ApiClient.Callback deleteCallback = new ApiClient.Callback() {
                    @Override
                    public void onSuccess(boolean success, Object result) {
                        String res = (String) result;
                        progress.dismissDialog();
                        Toast.makeText(SettingActivity.this, res, Toast.LENGTH_SHORT).show();
                        if (success) {
                            // Same clearing and restart as the suspension handler, so both actions
                            // end at the login screen with the local stores cleared.
                            sessionManager.clearCachedMessages();
                            sessionManager.clearConversationContacts();
                            sessionManager.clearMessages();
                            sessionManager.clearChatTickets();
                            sessionManager.clearUser();
                            sessionManager.clearConversations();
                            Intent intent = new Intent(SettingActivity.this, LoginSMSActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progress.scheduleDismiss();
                        Toast.makeText(SettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                };
                api.updateBaseUrl(SettingActivity.this);
                String url = api.baseUrl + "deleteAccount";
                api.enqueue(new TokenRequestV3(api, 1, url, new ResultMessageListener4(deleteCallback), new ConnectionErrorListener22(deleteCallback), token), SettingActivity.this);
            }
        });
    }
}
