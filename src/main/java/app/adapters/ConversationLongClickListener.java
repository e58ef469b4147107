/*
 * Forwards a long press on a conversation row to ConversationListener.onConversationLongClick,
 * passing the conversation captured at construction.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.Conversation;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationAdapter.ConversationListener listener;
    public final Conversation conversation;

    public ConversationLongClickListener(ConversationAdapter.ConversationListener listener, Conversation conversation) {
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    public final boolean onLongClick(View view) {
        listener.onConversationLongClick(conversation);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // regular click for it.
        return true;
    }
}
