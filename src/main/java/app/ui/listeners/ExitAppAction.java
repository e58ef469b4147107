/*
 * A confirm action for the exit prompt that ends the dashboard and every activity below it in the
 * task.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

import app.jalali.ProgressDialogManager;

/** Confirmed exit: closes the dashboard and every screen below it. */
public final class ExitAppAction implements ProgressDialogManager.ConfirmCallback {

    public final DashboardActivity activity;

    public ExitAppAction(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The Android Activity method finishes this activity and the ones beneath it that share
        // its affinity.
        activity.finishAffinity();
    }
}
