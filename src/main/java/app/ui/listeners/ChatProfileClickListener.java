/*
 * Click listener that opens the profile screen for the chat's userId, using the chat activity as
 * the context.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.ProfileActivity;

public final class ChatProfileClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    
    public ChatProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ProfileActivity.open(activity, activity.userId);
    }
}
