/*
 * Layout change listener on the chat ticket screen. When the view's new bottom is above its old
 * bottom, it schedules a scroll to the last ticket after 100 ms.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatticketActivity;

public final class ChatticketLayoutChangeListener implements View.OnLayoutChangeListener {

    public final ChatticketActivity activity;

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        ChatticketActivity chatticketActivity = activity;
        // the list got shorter (keyboard opened): scroll to the last message
        if (i4 < i8 && chatticketActivity.tickets.size() > 0) {
            chatticketActivity.recyclerView.postDelayed(new ChatticketScrollRunnable(chatticketActivity), 100);
        }
    }

    public ChatticketLayoutChangeListener(ChatticketActivity chatticketActivity) {
        activity = chatticketActivity;
    }
}
