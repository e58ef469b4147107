/*
 * Handles the reply to sending a ticket message, dismissing the loading dialog first in every
 * case. A successful result shows the server's text as a toast and clears the message input. An
 * unsuccessful result or a failure shows its text in the error dialog instead, leaving the input
 * as typed.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.ChatticketActivity;

import app.api.ApiClient;

public class TicketSendCallback implements ApiClient.Callback {
    public final ChatticketActivity activity;

    public TicketSendCallback(ChatticketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        String response = (String) res;
        activity.loadingDialog.dismissDialog();
        if (success) {
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            activity.chatText.setText("");
        } else {
            activity.loadingDialog.showError(activity, response);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismissDialog();
        activity.loadingDialog.showError(activity, message);
    }
}
