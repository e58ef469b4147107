/*
 * Validates the forgot-password form and, if it passes, sends the phone number and birth date to
 * the server's forgetPassword endpoint. The phone text is checked first, then the day, month and
 * year fields set on the activity; each failed check shows a short toast and returns before any
 * network work. After both pass, the progress dialog is shown and a POST is queued whose reply
 * goes to ForgotPasswordApiCallback.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.ForgotPasswordActivity;

import app.api.ApiClient;
import app.api.ErrorListenerC;
import app.api.MessageResponseListenerV4;
import app.api.PhoneBirthdateRequest;
import app.util.ViewInflater;

public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    
    public ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String phone = ViewInflater.textOf(activity.phoneNumberInput);
        if (phone.isEmpty()) {
            Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero in any part counts as not picked, e.g. day 12 with month 0 is rejected even when
        // the year is set.
        if (activity.birthDay == 0 || activity.birthMonth == 0 || activity.birthYear == 0) {
            Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u0637\u0648\u0631 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadingDialog.showProgress(activity);
        ApiClient api = activity.api;
        // The date parts go to the request as decimal strings, e.g. month 7 becomes "7" with no
        // leading zero.
        String day = String.valueOf(activity.birthDay);
        String month = String.valueOf(activity.birthMonth);
        String year = String.valueOf(activity.birthYear);
        ForgotPasswordApiCallback callback = new ForgotPasswordApiCallback(activity);
        // Refreshes the base URL before it is read to build the forgetPassword address.
        api.updateBaseUrl(activity);
        ApiClient.requestPending = true;
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "forgetPassword");
        // request method 1 is POST
        api.enqueue(new PhoneBirthdateRequest(api, 1, url,
                new MessageResponseListenerV4(callback),
                new ErrorListenerC(callback),
                phone, day, month, year), activity);
    }
}
