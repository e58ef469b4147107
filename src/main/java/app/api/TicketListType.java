package app.api;

import com.dalteren.app.Models.Ticket;

import java.util.List;

/**
 * Subclassing keeps List<Ticket> in the class signature, where it survives type erasure.
 */
public class TicketListType extends d.c.c.b0.a_2<List<Ticket>> {
    public TicketListType(ApiClient apiClient) {
        super();
    }
}
