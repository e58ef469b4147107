/*
 * Click handler on a search preview row that opens a chat with the captured user, reading the
 * signed-in username from the local ChatDatabase.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.User;

import app.api.ChatDatabase;

public class ChatUserOpenClickListener implements View.OnClickListener {

    public final SearchPreviewAdapter.SearchViewHolder holder;
    public final User user;

    public ChatUserOpenClickListener(SearchPreviewAdapter.SearchViewHolder holder, User user) {
        this.holder=holder;
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        // A new ChatDatabase is built on every click, only to read the stored username.
        ChatDatabase database = new ChatDatabase(holder.chatButton.getContext());
        // The fifth argument is passed as the literal "-1".
        ChatActivity.openChat(holder.chatButton.getContext(),
                user.getId(),
                database.getUsername(),
                user.getPhoto(),
                "-1",
                user.getName());
    }
}
