/*
 * Lists support ticket messages in a RecyclerView; each row holds a sent layout and a received
 * layout, and only one of them is shown. A message whose sender equals "admin" goes on the
 * received side and any other sender goes on the sent side, and both time views are always
 * emptied.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.R;

import app.util.ViewInflater;

import java.util.List;

public class ChatTicketAdapter extends RecyclerView.Adapter<ChatTicketAdapter.TicketViewHolder> {

    /**
     * The caller's list object is held as the data source and is not copied.
     */
    public List<ChatTicket> tickets;

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketViewHolder(ViewInflater.inflate(parent, R.layout.chatticket_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        holder.bindTo(tickets.get(position));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public ChatTicketAdapter(List<ChatTicket> tickets) {
        this.tickets = tickets;
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout sentLayout;
        public ConstraintLayout receivedLayout;
        public TextView sentText;
        public TextView receivedText;
        public TextView sentTime;
        public TextView receivedTime;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            sentLayout = itemView.findViewById(R.id.chatticket_sent);
            receivedLayout = itemView.findViewById(R.id.chatticket_received);
            sentText = itemView.findViewById(R.id.chatticket_sent_txt);
            receivedText = itemView.findViewById(R.id.chatticket_received_text);
            sentTime = itemView.findViewById(R.id.chatticket_sent_time);
            receivedTime = itemView.findViewById(R.id.chatticket_received_time);
        }

        /**
         * Both layouts are toggled on every bind so a reused holder never shows both. The
         * comparison is case-sensitive, and a null sender throws NullPointerException.
         */
        void bindTo(ChatTicket ticket) {
            if (ticket.getSender().equals("admin")) {
                receivedLayout.setVisibility(View.VISIBLE);
                sentLayout.setVisibility(View.GONE);
                receivedText.setText(ticket.getText());
                // Time text is set to an empty string rather than left alone, which clears any
                // value from an earlier bind.
                receivedTime.setText("");
            } else {
                receivedLayout.setVisibility(View.GONE);
                sentLayout.setVisibility(View.VISIBLE);
                sentText.setText(ticket.getText());
                sentTime.setText("");
            }
        }
    }

}
