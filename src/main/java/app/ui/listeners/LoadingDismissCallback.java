/*
 * A confirm action that only closes the dashboard's loading dialog.
 */
package app.ui.listeners;

import app.jalali.ProgressDialogManager;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Confirming only dismisses the progress manager's dialog.
 */
public final class LoadingDismissCallback implements ProgressDialogManager.ConfirmCallback {
    private final DashboardActivity activity;

    public LoadingDismissCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Calls dismissDialog, while the ticket and edit callbacks call scheduleDismiss on the
        // same helper.
        this.activity.loadingDialog.dismissDialog();
    }
}
