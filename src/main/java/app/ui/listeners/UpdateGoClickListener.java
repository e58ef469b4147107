/*
 * Pairs an AlertDialog with an AppUpdateChecker. A click dismisses the dialog and calls
 * AppHelpers.openStorePage with the checker's activity field; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.common.AppHelpers;

/**
 * Takes the same steps as the confirm listener: dismiss, then AppHelpers.openStorePage.
 */
public final class UpdateGoClickListener
        implements View.OnClickListener {
    private final AppUpdateChecker handler;
    private final AlertDialog dialog;

    public UpdateGoClickListener(AppUpdateChecker handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        AppUpdateChecker handler = this.handler;
        // Held as AppCompatDialog, the superclass of AlertDialog, since only dismiss is called.
        AppCompatDialog dialogBase = this.dialog;
        dialogBase.dismiss();
        AppHelpers.openStorePage(handler.activity);
    }
}
