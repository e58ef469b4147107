/*
 * Runnable that, when run, asks the ChatActivity reached through the given worker to update its
 * online status.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;

public final class ChatRefreshRunnable implements Runnable {
    public final ChatActivity.Worker worker;

    public ChatRefreshRunnable(ChatActivity.Worker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // The activity is read from the worker on each run, not at construction.
        ChatActivity activity = this.worker.activity;
        activity.updateOnlineStatus();
    }
}
