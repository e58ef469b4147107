package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.TicketActivity;

/**
 * Switches the ticket screen to its form. newTicketLayout is shown and showButton is removed from
 * the layout (GONE).
 */
public final class TicketActivityClickListener implements View.OnClickListener {
    public final  TicketActivity activity;
    
    
    public TicketActivityClickListener(TicketActivity ticketActivity) {
        activity = ticketActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.newTicketLayout.setVisibility(View.VISIBLE);
        activity.showButton.setVisibility(View.GONE);
    }
}
