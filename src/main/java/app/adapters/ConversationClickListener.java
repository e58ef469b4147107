/*
 * Forwards a click on a conversation row to the adapter's ConversationListener with the
 * conversation captured at construction, so the receiver never has to map a view back to its data.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Models.Conversation;

public final class ConversationClickListener implements View.OnClickListener {
    public final ConversationAdapter.ConversationListener listener;
    public final Conversation conversation;

    public ConversationClickListener(ConversationAdapter.ConversationListener listener, Conversation conversation) {
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view) {
        listener.onConversationClick(conversation);
    }
}
