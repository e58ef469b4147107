/*
 * Handles the confirm button of the message edit dialog. The typed text is trimmed, and an empty
 * result only shows a long toast. Otherwise the activity's loading dialog is shown and an edit
 * request carrying the user's token, the message's id and the new text is queued on the activity's
 * chat client. Both the response listener and the error listener wrap the same ChatEditCallback,
 * which holds the activity and the edit dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;

import app.api.ApiClient;
import app.api.ConnectionErrorResetListener;
import app.api.EditMessageRequest;
import app.api.MessageResponseListenerV3;

import androidx.appcompat.app.AlertDialog;

import app.util.ViewInflater;

public final class ChatEditConfirmListener implements View.OnClickListener {
    public final  ChatActivity activity;
    public final  EditText input;
    public final  ChatMessage message;
    public final  AlertDialog dialog;
    
    
    public ChatEditConfirmListener(ChatActivity chatActivity, EditText editText, ChatMessage chatMessage, AlertDialog actionDialog) {
        this.activity = chatActivity;
        this.input = editText;
        this.message = chatMessage;
        this.dialog = actionDialog;
    }

    
    
    @Override
    public final void onClick(View view) {
        // Trimming means input made only of spaces counts as empty and is never sent.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity,
                    "\u067e\u06cc\u0627\u0645 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f",
                    Toast.LENGTH_LONG).show();
        } else {
            activity.loadingDialog.showProgress(activity);
            ApiClient client = activity.chatApi;
            String token = activity.dbHelper.getUserToken();
            String messageId = message.getMessage_id();
            // A single callback instance serves the success and error paths, so either outcome
            // reaches the same activity and dialog.
            ChatEditCallback callback = new ChatEditCallback(activity, dialog);
            // updateBaseUrl runs and the static ApiClient.requestPending flag, shared by every
            // client, is set before the request is queued.
            client.updateBaseUrl(activity);
            ApiClient.requestPending = true;
            // The base URL is read only after updateBaseUrl has run, with "editDeleteMessage"
            // appended, so moving this line above that call would build the URL from the older
            // base.
            String url = ViewInflater.concat(new StringBuilder(), client.baseUrl, "editDeleteMessage");
            // method 1 is a POST request
            client.enqueue(new EditMessageRequest(client, 1, url, new MessageResponseListenerV3(callback), new ConnectionErrorResetListener(callback), token, messageId, text), activity);
        }
    }
}
