/*
 * Click handler whose only effect is to dismiss the AlertDialog passed in at construction,
 * whichever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogDismissClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        this.dialog.dismiss();
    }
}
