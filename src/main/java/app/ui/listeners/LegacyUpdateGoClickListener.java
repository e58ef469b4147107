/*
 * Handles the update prompt's go button. It closes the dialog and then opens the store page
 * through AppHelpers, using the activity held by the AppUpdateChecker.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.common.AppHelpers;

/**
 * Closes the dialog first, then opens the app's store page from the handler's activity.
 */
public final class LegacyUpdateGoClickListener implements View.OnClickListener {

    /**
     * Read only for its activity field, at click time.
     */
    private final AppUpdateChecker handler;
    private final AlertDialog dialog;

    public LegacyUpdateGoClickListener(AppUpdateChecker handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        AppUpdateChecker handler = this.handler;
        // AlertDialog is an AppCompatDialog, so dismiss goes through the base type.
        AppCompatDialog dialogBase = this.dialog;

        // The dialog is closed before the call that follows.
        dialogBase.dismiss();
        // Runs after dismiss, so the dialog is already closing when the store page opens.
        AppHelpers.openStorePage(handler.activity);
    }
}
