package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalteren.app.Activities.LoginActivity;

/** Closes the login dialog. */
public class LoginDismissListener implements View.OnClickListener {

    /** The dialog to close. */
    public final AlertDialog dialog;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     * @param dialog the dialog to close.
     */
    public LoginDismissListener(LoginActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes only this dialog. The login screen itself stays open and unchanged.
        this.dialog.dismiss();
    }
}
