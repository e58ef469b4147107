package app.ui.listeners;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;

import com.dalteren.app.Activities.ChatActivity;

/** Supplies the edit/delete message callback. */
public class ChatDeleteApiCallback implements ApiClient.Callback {

    /** Stores the activity reference. */
    public final ChatActivity activity;
    /** The dialog to close once the request finishes. */
    public final AlertDialog dialog;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     * @param dialog the dialog to close once the request finishes.
     */
    public ChatDeleteApiCallback(ChatActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(boolean success, Object payload) {
        String message = (String) payload;
        // Both paths dismiss progress and the edit dialog, so neither stays open after a failure.
        this.activity.loadingDialog.scheduleDismiss();
        this.dialog.dismiss();
        ChatActivity target = this.activity;
        // messages now refers to the adapter's current item list. No reload or network fetch
        // happens here.
        target.messages = target.chatAdapter.messages;
    }

    @Override
    public void onFailure(String message) {
        this.activity.loadingDialog.scheduleDismiss();
        this.dialog.dismiss();
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
