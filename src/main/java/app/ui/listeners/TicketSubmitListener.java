package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalteren.app.Activities.DashboardActivity;

import app.util.ViewInflater;

/** Validates the new ticket form and sends it. */
public final class TicketSubmitListener implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public TicketSubmitListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity target = this.activity;
        String title = ViewInflater.textOf(target.ticketTitleEdit);
        String body = ViewInflater.textOf(target.ticketTextEdit);

        // Only the first failing check sets a message. The checks run in the order title,
        // department, body.
        String validationMessage = null;
        if (title.isEmpty()) {
            validationMessage = "لطفا عنوان تیکت را مشخص کنید";
        } else if (target.searchText.isEmpty()) {
            // searchText holds the department chosen by a button, for example "police" from
            // PoliceTicketClickListener.
            validationMessage = "لطفا بخش مورد نظر جهت ارسال تیکت را مشخص کنید";
        } else if (body.isEmpty()) {
            validationMessage = "لطفا متن درخواست را وارد کنید";
        }

        // With all three filled in, progress is shown and the ticket goes out with the stored
        // token. NewTicketCallback receives the answer.
        if (validationMessage == null) {
            target.loadingDialog.showProgress(target);
            target.apiService.sendNewTicket(
                    target.databaseHelper.getUserToken(),
                    target.searchText,
                    title,
                    body,
                    target,
                    new NewTicketCallback(target));
            return;
        }

        // Reached only when a check failed. Nothing is sent in that case.
        Toast.makeText(target, validationMessage, Toast.LENGTH_SHORT).show();
    }
}
