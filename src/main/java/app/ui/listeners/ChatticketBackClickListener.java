/*
 * Click listener that passes a tap to the chat ticket activity's onBackPressed, so the on-screen
 * control behaves like the system back action.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatticketActivity;

public final class ChatticketBackClickListener implements View.OnClickListener {

    public final ChatticketActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ChatticketBackClickListener(ChatticketActivity chatticketActivity) {
        activity = chatticketActivity;
    }
}
