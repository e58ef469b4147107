/*
 * Shows a dialog anchored to the bottom of the screen for a clicked chat message, offering edit
 * and delete. It inflates the dialog layout, builds a cancelable AlertDialog, changes the window's
 * placement and background, and shows it. Then it puts the message text at the top and wires the
 * delete and edit buttons to listeners that get the same dialog and message.
 */
package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.R;

import app.adapters.ChatMessageAdapter;
import androidx.appcompat.app.AlertDialog;

public final class MessageLongClickListener implements ChatMessageAdapter.MessageClickListener {
    public final ChatActivity activity;
    
    public MessageLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onMessageClick(ChatMessage clickMessage) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_delete, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);
        AlertDialog dialog = dialogBuilder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        // Color 0 is fully transparent, so the inflated layout's own background shows instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();

        // Views are looked up through the inflated view, which was passed to setView, so this
        // works after show().
        Button editButton = view.findViewById(R.id.editdelete_edit_dialog);
        Button deleteButton = view.findViewById(R.id.editdelete_delete_dialog);
        TextView text = view.findViewById(R.id.tv_top_editdelete_dialog);
        text.setText(clickMessage.getText());
        
        deleteButton.setOnClickListener(new DeleteMessageClickListener(activity, clickMessage, dialog));
        editButton.setOnClickListener(new ChatEditMessageListener(activity, dialog, clickMessage));
    }
}
