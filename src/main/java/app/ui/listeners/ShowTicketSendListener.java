/*
 * Sends a reply on the open ticket. Empty text gets a short toast. Otherwise a progress dialog is
 * shown and replyTicket is called with the user's token, the ticket's id and section, the text and
 * the activity's encodedImage, and ShowTicketCallback handles the answer.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.ShowTicketActivity;

import app.util.ViewInflater;

public final class ShowTicketSendListener implements View.OnClickListener {
    public final  ShowTicketActivity activity;
    
    
    public ShowTicketSendListener(ShowTicketActivity activity) {
        this.activity = activity;
    }

    
    
    @Override
    public final void onClick(View view) {
        String text = ViewInflater.textOf(activity.msgText);
        if (text.isEmpty()) {
            Toast.makeText(activity,
                    "\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.progressHelper.showProgress(activity);
            activity.api.replyTicket(activity.sessionManager.getUserToken(), activity.ticket.getId(), activity.ticket.getSection(), text, activity.encodedImage, activity, new ShowTicketCallback(activity));
            // The field is cleared only after the request call, since the text was already copied
            // into text.
            activity.msgText.setText("");
        }
    }
}
