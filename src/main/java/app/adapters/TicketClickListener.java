/*
 * Opens ShowTicketActivity for the clicked ticket, passing the whole Ticket object as an intent
 * extra under the key "ttggg". The receiving activity must read it back under that same key.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.ShowTicketActivity;
import com.dalteren.app.Models.Ticket;

public final class TicketClickListener implements View.OnClickListener {
    public final TicketListAdapter.TicketViewHolder holder;
    public final Ticket ticket;

    public TicketClickListener(TicketListAdapter.TicketViewHolder holder, Ticket ticket) {
        this.holder = holder;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ShowTicketActivity.class);
        // This putExtra overload compiles only because Ticket is Serializable or Parcelable.
        intent.putExtra("ttggg", ticket);
        context.startActivity(intent);
    }
}
