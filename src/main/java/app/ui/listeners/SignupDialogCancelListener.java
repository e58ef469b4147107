/*
 * Click listener that dismisses the dialog passed at construction when its view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.SignupActivity;

import androidx.appcompat.app.AlertDialog;

public class SignupDialogCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public SignupDialogCancelListener(SignupActivity activity, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
