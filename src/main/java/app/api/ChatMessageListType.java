/*
 * Gson TypeToken subclass that captures List<ChatMessage> for generic list deserialization.
 */
package app.api;

import com.dalteren.app.Models.ChatMessage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChatMessageListType extends TypeToken<List<ChatMessage>> {
    public ChatMessageListType(ApiClient client) {

    }
}
