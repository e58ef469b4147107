package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.TicketActivity;

/**
 * Switches the ticket screen to its form. formLayout is shown and contentLayout is removed from
 * the layout (GONE).
 */
public final class TicketActivityClickListener implements View.OnClickListener {
    public final  TicketActivity activity;
    
    
    public TicketActivityClickListener(TicketActivity ticketActivity) {
        activity = ticketActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.formLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }
}
