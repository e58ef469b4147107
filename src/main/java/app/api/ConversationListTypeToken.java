package app.api;

import com.dalteren.app.Models.Conversation;

import java.util.List;

/**
 * Only the List<Conversation> type argument matters here; client is never read.
 */
public class ConversationListTypeToken extends d.c.c.b0.a_2<List<Conversation>> {
    public ConversationListTypeToken(ApiClient client) {
    }
}
