/*
 * Keeps a ticket's message list on its last item when the list's bottom edge moves up. It posts a
 * ShowTicketScrollRunnable on msgRv with a 100 ms delay, passing along the messages callback and
 * item list it holds.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ShowTicketActivity.MessagesCallback;

import java.util.List;

public final class ShowTicketLayoutListener implements View.OnLayoutChangeListener {
    public final  MessagesCallback owner;
    public final  List items;
    
    
    public ShowTicketLayoutListener(MessagesCallback messagesCallback, List list) {
        owner = messagesCallback;
        items = list;
    }

    
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // the list got shorter (keyboard opened): keep the last message in view
        if (bottom < oldBottom) {
            owner.activity.msgRv.postDelayed(new ShowTicketScrollRunnable(owner, items), 100L);
        }
    }
}
