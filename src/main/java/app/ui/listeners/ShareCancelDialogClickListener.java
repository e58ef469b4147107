package app.ui.listeners;

import android.view.View;

import b.b.c.g_2;
import b.b.c.s;

/**
 * Takes the same steps as the confirm listener: dismiss, then b.s.a_2.J on the handler's activity.
 */
public final class ShareCancelDialogClickListener
        implements View.OnClickListener {
    private final AppUpdateChecker handler;
    private final g_2 dialog;

    public ShareCancelDialogClickListener(AppUpdateChecker handler, g_2 dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        AppUpdateChecker handler = this.handler;
        s dialogBase = this.dialog;
        dialogBase.dismiss();
        b.s.a_2.J(handler.activity);
    }
}
