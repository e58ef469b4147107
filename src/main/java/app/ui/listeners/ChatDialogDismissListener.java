package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dalteren.app.Activities.ChatActivity;

/** Closes the chat dialog. */
public final class ChatDialogDismissListener implements View.OnClickListener {

    /** The dialog to close. */
    public final AlertDialog dialog;

    /**
     * Creates a new instance.
     *
     * @param dialog the dialog to close.
     */
    public ChatDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog target = this.dialog;
        int requestCode = ChatActivity.DEFAULT_STATE;
        // Only the dialog is closed. No chat state is changed.
        target.dismiss();
    }
}
