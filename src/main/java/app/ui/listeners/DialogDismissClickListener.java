package app.ui.listeners;

import android.view.View;

import b.b.c.g_2;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final g_2 dialog;

    public DialogDismissClickListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Closes the dialog and does nothing else, so it fits any cancel button.
        this.dialog.dismiss();
    }
}
