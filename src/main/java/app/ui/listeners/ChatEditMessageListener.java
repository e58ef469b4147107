package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.R;

import b.b.c.g_2;

/**
 * Replaces the message action dialog with an edit dialog prefilled with the message text.
 */
public final class ChatEditMessageListener implements View.OnClickListener {
    public final  ChatActivity activity;
    public final  g_2 dialog;
    public final  ChatMessage message;
    
    
    public ChatEditMessageListener(ChatActivity activity, g_2 dialog, ChatMessage chatMessage) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = chatMessage;
    }

    
    
    @Override
    public final void onClick(View view) {
        // The action dialog closes first, so only the edit dialog stays on screen.
        dialog.dismiss();
        g_2.a_2 builder = new g_2.a_2(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_edit, null, false);
        builder.c(content);
        builder.b(true);
        g_2 editDialog = builder.a();
        editDialog.show();
        // Both views are looked up in the inflated dialog layout, not the activity, because they
        // belong to the dialog.
        Button button = (Button) content.findViewById(R.id.editdelete_submit);
        EditText input = (EditText) content.findViewById(R.id.editdelete_edt);
        input.setText(message.getText());
        // The confirm listener gets the edit dialog and passes it on to ChatEditCallback.
        button.setOnClickListener(new ChatEditConfirmListener(activity, input, message, editDialog));
    }
}
