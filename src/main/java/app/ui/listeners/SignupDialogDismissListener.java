/*
 * Click listener that dismisses the dialog given at construction each time its view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SignupDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public SignupDialogDismissListener(AlertDialog alertDialog) {
        dialog = alertDialog;
    }
}
