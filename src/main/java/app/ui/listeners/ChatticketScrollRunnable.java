/*
 * Runnable that smoothly scrolls the chat ticket list to its last item, index size minus one,
 * reading the size when it runs.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatticketActivity;

public final class ChatticketScrollRunnable implements Runnable {

    public final ChatticketActivity activity;

    @Override
    public final void run() {
        activity.recyclerView.smoothScrollToPosition(activity.tickets.size() - 1);
    }

    public ChatticketScrollRunnable(ChatticketActivity chatticketActivity) {
        activity = chatticketActivity;
    }
}
