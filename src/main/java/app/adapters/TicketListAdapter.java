/*
 * Shows tickets in a RecyclerView, one row per ticket with a title, a section label and a status
 * badge. Binding derives the labels from the ticket's type. Type 1 rows are marked as recommended
 * guides, while type 2 rows get a responded or waiting badge from the status and a department
 * label from the section.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.Ticket;
import com.dalteren.app.R;

import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter {

    public List<Ticket> tickets;

    public TicketListAdapter(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_item_row, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketViewHolder ticketHolder = (TicketViewHolder) holder;
        Ticket ticket = tickets.get(position);

        // The click listener captures this ticket, so a recycled row opens the ticket it now
        // shows.
        ticketHolder.itemView.setOnClickListener(new TicketClickListener(ticketHolder, ticket));
        ticketHolder.titleText.setText(ticket.getTitle());

        // Types other than 1 and 2 set neither the section nor the status text, so both start
        // empty rather than keep what a recycled row's last bind wrote.
        ticketHolder.sectionText.setText("");
        ticketHolder.statusText.setText("");
        switch (ticket.getType()) {
            // Type 1 ignores status and section. It always shows the guide section label, the
            // responded-style badge and the recommended text.
            case 1:
                ticketHolder.sectionText.setText("راهنما");
                ticketHolder.statusText.setBackgroundResource(R.drawable.background_ticket_responded);
                ticketHolder.statusText.setText("توصیه شده");
                break;

            case 2:
                // Status "1" means answered, and any other value, e.g. "0", gets the waiting
                // badge. getStatus must not return null.
                if (ticket.getStatus().equals("1")) {
                    ticketHolder.statusText.setBackgroundResource(R.drawable.background_ticket_responded);
                    ticketHolder.statusText.setText("پاسخ داده شده");
                } else {
                    ticketHolder.statusText.setBackgroundResource(R.drawable.background_ticket_waiting_for_response);
                    ticketHolder.statusText.setText("در انتظار پاسخ");
                }

                // An unlisted section leaves sectionText empty. A null section throws in a
                // String switch.
                switch (ticket.getSection()) {
                    // Section keys map to the violations, finance and technical departments. For
                    // example, section "tech" with status "0" shows the technical label beside a
                    // waiting badge.
                    case "police":
                        ticketHolder.sectionText.setText("بخش تخلفات");
                        break;
                    case "payment":
                        ticketHolder.sectionText.setText("بخش مالی");
                        break;
                    case "tech":
                        ticketHolder.sectionText.setText("بخش فنی");
                        break;
                }
                break;
        }
    }

    /**
     * Holds the three text views of tickets_item_row. The title and section use the generic
     * textView2 and textView3 ids.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView titleText;
        public TextView sectionText;

        public TicketViewHolder(View v) {
            super(v);
            statusText = v.findViewById(R.id.item_ticket_status);
            titleText = v.findViewById(R.id.textView2);
            sectionText = v.findViewById(R.id.textView3);
        }
    }
}
