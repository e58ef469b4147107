/*
 * Handles a reply on the ticket screen. Both outcomes clear the progress helper and toast the
 * message. A true flag also dismisses the helper's dialog and reloads the messages.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.ShowTicketActivity;

import app.api.ApiClient;

public class ShowTicketCallback implements ApiClient.Callback
{
    public final ShowTicketActivity activity;

    public ShowTicketCallback(ShowTicketActivity showTicketActivity) {
        this.activity = showTicketActivity;
    }

    @Override
    public void onSuccess(boolean z, Object o) {
        // The result object is cast to String, so the reply must carry a String message.
        String str = (String) o;
        this.activity.progressHelper.scheduleDismiss();
        Toast.makeText(this.activity, str, 0).show();
        if (z) {
            this.activity.progressHelper.dismissDialog();
            this.activity.loadMessages();
        }
    }

    @Override
    public void onFailure(String str) {
        this.activity.progressHelper.scheduleDismiss();
        Toast.makeText(this.activity, str, 0).show();
    }

}
