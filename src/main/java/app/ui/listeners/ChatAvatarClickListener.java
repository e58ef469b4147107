/*
 * Sends avatar clicks on to titleText's own click handling, so tapping the avatar does what
 * tapping the title does.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;

public final class ChatAvatarClickListener implements View.OnClickListener {

    /**
     * titleText is read at click time, so a listener set on it after construction is still used.
     */
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        // Reuses titleText's click listener. callOnClick does nothing if no listener is set.
        activity.titleText.callOnClick();
    }

    public ChatAvatarClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }
}
