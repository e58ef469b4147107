/*
 * Keeps the chat list on its newest message when the view's bottom edge moves up, by posting
 * ScrollToLastMessageRunnable to the message list with a 100 ms delay.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final  ChatActivity activity;

    public ChatLayoutChangeListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // the list got shorter (keyboard opened): keep the last message in view
        if (bottom < oldBottom && activity.messages.size() > 0) {
            // Posting runs the scroll after this layout callback returns, not during it. The size
            // check above keeps the runnable off an empty list.
            activity.messageList.postDelayed(new ScrollToLastMessageRunnable(activity), 100L);
        }
    }
}
