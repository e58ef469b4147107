/*
 * Smoothly scrolls the chat's message list to its last item, position messages.size() - 1; with an
 * empty list that position is -1.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ChatActivity;

public final class ScrollToLastMessageRunnable implements Runnable {

    private final ChatActivity activity;

    public ScrollToLastMessageRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageList.smoothScrollToPosition(activity.messages.size() - 1);
    }
}
