package app.ui.listeners;

import android.view.View;

import b.b.c.g_2;

/**
 * Only dismisses the dialog it was built with.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
    private final g_2 dialog;

    public DialogDismissClickListener2(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        this.dialog.dismiss();
    }
}
