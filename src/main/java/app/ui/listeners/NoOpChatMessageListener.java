/*
 * Chat message click listener that ignores every click. The single static instance is shared,
 * since the class keeps no state.
 */
package app.ui.listeners;

import com.dalteren.app.Models.ChatMessage;

import app.adapters.ChatMessageAdapter;

public final class NoOpChatMessageListener implements ChatMessageAdapter.MessageClickListener {
    public static final NoOpChatMessageListener instance = new NoOpChatMessageListener();

    @Override
    public final void onMessageClick(ChatMessage chatMessage) {
    }
}
