package app.api;

import com.dalteren.app.Models.ChatMessage;

import java.util.List;

/**
 * The concrete subclass keeps List<ChatMessage> readable at runtime from its generic superclass.
 */
public class ChatMessageListType extends d.c.c.b0.a_2<List<ChatMessage>> {
    public ChatMessageListType(ApiClient client) {

    }
}
