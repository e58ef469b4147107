package app.api;

import com.dalteren.app.Models.ChatMessage;

import java.util.List;

/**
 * Only the List<ChatMessage> type argument matters here; client is never read.
 */
public class ChatMessageListTypeToken extends d.c.c.b0.a_2<List<ChatMessage>> {
    public ChatMessageListTypeToken(ApiClient client) {
    }
}
