package app.ui.listeners;

import android.view.View;

import b.b.c.g_2;
import b.b.c.s;

/**
 * Closes the dialog first, then passes the handler's activity to b.s.a_2.J.
 */
public final class ShareConfirmDialogClickListener implements View.OnClickListener {

    private final AppUpdateChecker handler;
    private final g_2 dialog;

    public ShareConfirmDialogClickListener(AppUpdateChecker handler, g_2 dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        AppUpdateChecker handler = this.handler;
        s dialogBase = this.dialog;

        // The dialog is closed before the call that follows.
        dialogBase.dismiss();
        b.s.a_2.J(handler.activity);
    }
}
