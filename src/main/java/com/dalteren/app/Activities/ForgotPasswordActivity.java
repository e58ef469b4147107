/*
 * A password-recovery screen. It inflates its layout, creates an ApiClient, and binds the phone
 * field, result text, birthday button, submit button and back button to listener classes, each of
 * which receives this activity. Views, api, loadingDialog and the birth date fields are public so
 * those listeners can reach them; no request is made in this class itself.
 */
package com.dalteren.app.Activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.jalali.ProgressDialogManager;
import app.ui.listeners.BackButtonListener;
import app.ui.listeners.ForgotPasswordClickListener;
import app.ui.listeners.ForgotPasswordSubmitListener;

public class ForgotPasswordActivity extends AppCompatActivity {

    public Button birthdayButton, button_submit;
    public ApiClient api;
    public EditText phoneNumberInput;
    public TextView resultText;
    public FontAwesome backButton;

    /* PROGRESS BAR*/
    public ProgressDialogManager loadingDialog = new ProgressDialogManager();

    /**
     * Start at 0, and no code in this class assigns them.
     */
    public int birthDay = 0, birthMonth = 0, birthYear = 0;

    public ForgotPasswordActivity() {
        new ChatDatabase(this); //database
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        // Created before any listener is bound, so a click handler can already use it.
        api = new ApiClient();

        backButton = findViewById(R.id.forgotpass_back);
        resultText = findViewById(R.id.forgotpass_result);

        button_submit = findViewById(R.id.forgotpass_submit);
        phoneNumberInput = findViewById(R.id.forgotpass_phone);

        birthdayButton = findViewById(R.id.forgotpass_btn_bday);
        birthdayButton.setOnClickListener(new ForgotPasswordClickListener(this));

        button_submit.setOnClickListener(new ForgotPasswordSubmitListener(this));

        backButton.setOnClickListener(new BackButtonListener(this));
    }
}
