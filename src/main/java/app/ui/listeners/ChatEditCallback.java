/*
 * Handles the result of a chat edit request. Either outcome closes the loading dialog and the
 * given dialog, then shows a toast: a short toast with the server text on success, a long toast
 * with the error on failure.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalteren.app.Activities.ChatActivity;

import app.api.ApiClient;
import androidx.appcompat.app.AlertDialog;

/**
 * Holds the chat screen for its loadingDialog and as the toast context.
 */
public class ChatEditCallback implements ApiClient.Callback {
    public final ChatActivity activity;
    public final AlertDialog dialog;

    public ChatEditCallback(ChatActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(boolean success, Object res) {
        // Both outcomes dismiss the loading dialog and the passed dialog before the toast, so
        // neither stays open whatever the result.
        activity.loadingDialog.scheduleDismiss();
        dialog.dismiss();
        // res must be a String. Any other type throws at this cast after both dialogs are already
        // closed.
        Toast.makeText(activity, (String) res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.scheduleDismiss();
        dialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
