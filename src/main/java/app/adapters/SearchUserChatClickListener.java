/*
 * Click handler in the search preview dialog that opens a chat with the captured user, reading the
 * signed-in username from ChatDatabase.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Models.User;

import app.api.ChatDatabase;

public class SearchUserChatClickListener implements View.OnClickListener{

    public final Context context;
    public final User user;

    public SearchUserChatClickListener(UserSearchAdapter.UserRowHolder holder, Context context, User user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The database is opened with the stored Context on every click, only to read the
        // username.
        ChatDatabase database = new ChatDatabase(context);
        ChatActivity.openChat(context,
                user.getId(), database.getUsername(),
                user.getPhoto(), "-1", user.getName());

    }
}
