/*
 * Gson TypeToken subclass capturing List<Ticket>, so the full generic type is available when
 * deserializing ticket lists.
 */
package app.api;

import com.dalteren.app.Models.Ticket;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TicketListType extends TypeToken<List<Ticket>> {
    public TicketListType(ApiClient apiClient) {
        super();
    }
}
