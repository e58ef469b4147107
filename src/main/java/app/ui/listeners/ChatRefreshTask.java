/*
 * Runnable that, when run, makes the ChatActivity held by the given worker update its online
 * status.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;

public final class ChatRefreshTask implements Runnable {
    public final ChatActivity.Worker worker;

    public ChatRefreshTask(ChatActivity.Worker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // The worker's activity is looked up each time run is called.
        ChatActivity activity = this.worker.activity;
        activity.updateOnlineStatus();
    }
}
