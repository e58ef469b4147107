package app.api;

import com.dalteren.app.Models.Conversation;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Only the List<Conversation> type argument matters here; client is never read.
 */
public class ConversationListTypeToken extends TypeToken<List<Conversation>> {
    public ConversationListTypeToken(ApiClient client) {
    }
}
