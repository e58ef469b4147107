/*
 * Sends the message edit/delete request when the dialog's button is clicked. The click shows
 * progress, reads the stored token and the message id, and builds the endpoint URL from the chat
 * API's base URL. It then enqueues a DeleteMessagePostRequest whose success and error wrappers
 * both feed one ChatDeleteApiCallback. The result arrives later, in that callback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.api.DelayedConnectionErrorListener;
import app.api.DeleteMessagePostRequest;
import app.api.StringResponseListener;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;

import app.util.ViewInflater;

/** Sends the edit/delete request for a chat message. */
public final class DeleteMessageClickListener implements View.OnClickListener {

    /** The chat screen this listener belongs to. */
    public final ChatActivity activity;
    /** The selected message. */
    public final ChatMessage message;
    /** The dialog to close once the request finishes. */
    public final AlertDialog dialog;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     * @param message the selected message.
     * @param dialog the dialog to close once the request finishes.
     */
    public DeleteMessageClickListener(ChatActivity activity, ChatMessage message, AlertDialog dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied to locals once, so every step below uses the same activity,
        // message and dialog.
        ChatActivity target = this.activity;
        ChatMessage selected = this.message;
        AlertDialog editDialog = this.dialog;

        // Progress is shown before the request. ChatDeleteApiCallback dismisses it and the edit
        // dialog on both success and failure.
        target.loadingDialog.showProgress(target);
        // The activity's shared chatApi instance both builds the URL and queues the request.
        ApiClient api = target.chatApi;
        // The token is read from the local database at click time, not when the dialog was opened.
        String token = target.dbHelper.getUserToken();
        // The id comes from the message given at construction, so each message needs its own
        // listener.
        String messageId = selected.getMessage_id();
        // One instance handles both outcomes, and it is given the edit dialog so that dialog can
        // be closed when the request ends.
        ChatDeleteApiCallback callback = new ChatDeleteApiCallback(target, editDialog);
        // Runs before api.baseUrl is read on the URL line, so any base it sets is the one the URL
        // uses.
        api.updateBaseUrl(target);
        // requestPending is static, so raising it here is visible to every ApiClient user.
        ApiClient.requestPending = true;
        // A new StringBuilder is used on each click, so URLs from earlier clicks are never
        // appended to.
        String url = ViewInflater.concat(new StringBuilder(), api.baseUrl, "editDeleteMessage");
        // Method 1 is POST, as in the verify request. The stored token and the selected message's
        // id are the parameters.
        api.enqueue(new DeleteMessagePostRequest(api, 1, url,
                new StringResponseListener(callback),
                new DelayedConnectionErrorListener(callback),
                token, messageId), target);
    }
}
