/*
 * Opens a user's profile on click by passing the user's id to ProfileActivity.open, taking the
 * context from the row's avatar image.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Models.User;

public final class UserClickListener implements View.OnClickListener {
    public final UserListAdapter.UserViewHolder holder;
    public final User user;

    public UserClickListener(UserListAdapter.UserViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.open(holder.avatarImage.getContext(), user.getId());
    }
}
