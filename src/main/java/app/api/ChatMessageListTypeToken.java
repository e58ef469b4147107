/*
 * Subclass that lets Gson deserialize a JSON array as a List of ChatMessage.
 */
package app.api;

import com.dalteren.app.Models.ChatMessage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChatMessageListTypeToken extends TypeToken<List<ChatMessage>> {
    public ChatMessageListTypeToken(ApiClient client) {
    }
}
