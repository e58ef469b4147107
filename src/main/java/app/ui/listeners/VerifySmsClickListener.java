package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ConnectionErrorListenerD;
import app.api.TokenStatusListener;
import app.api.VerifyCodeRequest;

import com.dalteren.app.Activities.VerifySMSActivity;

import app.util.ViewInflater;

/** Sends the entered verification code to the server. */
public final class VerifySmsClickListener implements View.OnClickListener {

    /** The verification screen this listener belongs to. */
    public final VerifySMSActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public VerifySmsClickListener(VerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VerifySMSActivity target = this.activity;
        String smsCode = ViewInflater.textOf(target.codeInput);
        // An empty code is rejected here with a toast. No progress dialog is shown and no request
        // is sent.
        if (smsCode.isEmpty()) {
            Toast.makeText(target, "کد تایید نمیتواند خالی باشد", Toast.LENGTH_SHORT).show();
            return;
        }

        // Progress is shown before the request is queued. The callback gets the entered code as
        // well as the activity.
        target.loadingDialog.showProgress(target);
        ApiClient api = target.userApi;
        // The phone number and the code are read at click time, so edits made before the tap are
        // sent.
        String phone = target.phone;
        VerifySmsResponseCallback callback = new VerifySmsResponseCallback(target, smsCode);
        api.updateBaseUrl(target);
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "verifySMS");
        // POST request (method 1) with the phone number and the entered code
        api.enqueue(new VerifyCodeRequest(api, 1, url,
                new TokenStatusListener(callback),
                new ConnectionErrorListenerD(callback),
                phone, smsCode), target);
    }
}
