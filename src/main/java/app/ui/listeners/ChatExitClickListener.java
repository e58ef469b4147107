/*
 * When tapped, closes the given dialog, opens DashboardActivity with a fixed "job" extra and
 * finishes the chat activity, so Back from the dashboard does not return to this chat.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.DashboardActivity;

public final class ChatExitClickListener implements View.OnClickListener {

    private final ChatActivity chatActivity;
    private final AlertDialog dialog;

    public ChatExitClickListener(ChatActivity chatActivity, AlertDialog dialog) {
        this.chatActivity = chatActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        ChatActivity activity = chatActivity;
        AppCompatDialog dialogBase = dialog;

        // Dismissing first keeps the dialog from outliving the activity window it is attached to.
        dialogBase.dismiss();
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.putExtra("job", "buyosdpleansa");
        activity.startActivity(intent);
        activity.finish();
    }
}
