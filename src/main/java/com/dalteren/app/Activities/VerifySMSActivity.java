/*
 * Shows an SMS code screen with a countdown. onCreate reads a delay in seconds and a phone number
 * from the extras, and closes the activity if the intent or extras are missing or the delay is not
 * positive. It then binds the code field, the delay label and two buttons, starts the countdown,
 * and attaches the verify and resend listeners, each of which receives the activity itself.
 */
package com.dalteren.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteren.app.R;

import app.ui.listeners.VerifySmsResendListener;
import app.ui.listeners.VerifySmsClickListener;
import app.ui.listeners.VerifySmsCountdownTask;
import app.api.ChatDatabase;
import app.api.ApiClient;
import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;

public class VerifySMSActivity extends AppCompatActivity {

    public static final int defaultState=0;

    public int delaySeconds;
    public String phone;

    public ApiClient userApi;
    public ProgressDialogManager loadingDialog;
    public ChatDatabase sessionHelper;


    public EditText    codeInput;
    public TextView    delayText;
    public Button      resendButton;
    public Button      verifyButton;


    /**
     * The defaults of 60 seconds and an empty phone are replaced in onCreate by the extras.
     */
    public VerifySMSActivity() {
        delaySeconds=60;
        phone="";

        userApi = new ApiClient();
        loadingDialog = new ProgressDialogManager();
        sessionHelper = new ChatDatabase(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_s_m_s);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            finish();
            return;
        }

        // getInt yields 0 when its key is missing, and the check below rejects 0 or any negative
        // delay.
        delaySeconds = extras.getInt("asdasdasdasdas");
        phone = extras.getString("asasdasdasdasdasdas");

        if(delaySeconds<=0){

            finish();
            return;
        }

        codeInput=findViewById(R.id.login_edit_username);
        delayText=findViewById(R.id.login_tv_delay);
        resendButton=findViewById(R.id.login_btn_resend);
        verifyButton=findViewById(R.id.login_btn_verify);


        startCountdown();

        verifyButton.setOnClickListener(new VerifySmsClickListener(this));

        resendButton.setOnClickListener(new VerifySmsResendListener(this));


    }


    /**
     * Shows the current delaySeconds with its unit word, passed through
     * DigitConverter.toPersianDigits, so a delay of 60 is shown first. It then posts
     * VerifySmsCountdownTask to run one second later on a Handler bound to the calling thread's
     * Looper.
     */
    public final void startCountdown() {
        delayText.setText(DigitConverter.toPersianDigits(delaySeconds + " ثانیه"));
        new Handler().postDelayed(new VerifySmsCountdownTask(this), 1000);
    }


}
