/*
 * Smoothly scrolls the ticket activity's message list to the last entry of the list it was given.
 * The list's size is read when the runnable runs, not when it is posted.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.ShowTicketActivity.MessagesCallback;

import java.util.List;

public final class ShowTicketScrollRunnable implements Runnable {
    public final  MessagesCallback owner;
    public final  List items;
    
    
    public ShowTicketScrollRunnable(MessagesCallback messagesCallback, List list) {
        owner = messagesCallback;
        items = list;
    }

    
    
    @Override
    public final void run() {
        owner.activity.msgRv.smoothScrollToPosition(items.size() - 1);
    }
}
