package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;

/** Navigates back from the chat screen. */
public final class ChatBackListener implements View.OnClickListener {

    /** The chat screen this listener belongs to. */
    public final ChatActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to the activity's own back handling, matching the system back key.
        this.activity.onBackPressed();
    }
}
