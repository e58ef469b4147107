/*
 * Opens the edit dialog for one chat message. The options dialog passed in is dismissed, and a new
 * cancelable dialog is inflated from dialog_edit and shown. Its text field is prefilled with the
 * message's current text. Its submit button gets a ChatEditConfirmListener that holds this new
 * dialog, so the later edit request works against it.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.R;

import androidx.appcompat.app.AlertDialog;

public final class ChatEditMessageListener implements View.OnClickListener {
    public final  ChatActivity activity;
    public final  AlertDialog dialog;
    public final  ChatMessage message;
    
    
    public ChatEditMessageListener(ChatActivity activity, AlertDialog dialog, ChatMessage chatMessage) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = chatMessage;
    }

    
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_edit, null, false);
        builder.setView(content);
        builder.setCancelable(true);
        AlertDialog editDialog = builder.create();
        editDialog.show();
        // The views are looked up on the inflated content view itself, not through the dialog, so
        // these lookups do not depend on show() having run first.
        Button button = (Button) content.findViewById(R.id.editdelete_submit);
        EditText input = (EditText) content.findViewById(R.id.editdelete_edt);
        input.setText(message.getText());
        button.setOnClickListener(new ChatEditConfirmListener(activity, input, message, editDialog));
    }
}
