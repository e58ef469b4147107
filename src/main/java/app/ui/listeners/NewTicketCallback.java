/*
 * Handles the result of sending a support ticket. On success it closes the loading dialog, shows
 * the server message as a warning, clears the three category buttons to the unselected look, and
 * empties the form. On failure it closes the loading dialog and shows the error.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

import app.api.ApiClient;

/**
 * Result handler that resets the dashboard's ticket form after a successful send.
 */
public class NewTicketCallback implements ApiClient.Callback
{

    public final DashboardActivity activity;

    public NewTicketCallback(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onSuccess(boolean z, Object o) {
        // The payload must be a String. The cast runs first, so any other type stops the method
        // before any dialog or view changes.
        String str = (String) o;
        // The loading dialog is hidden first, and then the same helper shows the success message.
        this.activity.loadingDialog.scheduleDismiss();
        DashboardActivity dashboardActivity = this.activity;
        // The server text is shown as-is through showWarning, on the dashboard.
        dashboardActivity.loadingDialog.showWarning(dashboardActivity, str);
        // All three category buttons are reset, whichever one was chosen for this ticket.
        this.activity.toTechButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        this.activity.toPaymentButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        this.activity.toPoliceButton.setBackgroundResource(R.drawable.background_desc_not_selected);
        // -7829368 is Color.GRAY (0xFF888888), the unselected text colour that goes with the
        // background set above.
        this.activity.toTechButton.setTextColor(-7829368);
        this.activity.toPaymentButton.setTextColor(-7829368);
        this.activity.toPoliceButton.setTextColor(-7829368);
        // Clearing the search text and both fields leaves the form empty. The failure path keeps
        // what was typed.
        this.activity.searchText = "";
        this.activity.ticketTitleEdit.setText("");
        this.activity.ticketTextEdit.setText("");
    }

    @Override
    public void onFailure(String str) {
        this.activity.loadingDialog.scheduleDismiss();
        DashboardActivity dashboardActivity = this.activity;
        // Only the dialogs change here; the button colours and fields keep their current state.
        dashboardActivity.loadingDialog.showError(dashboardActivity, str);
    }

}
