package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

/**
 * Opens a profile for the user found at the position stored at bind.
 */
public final class UserProfileClickListener implements View.OnClickListener {
    public final UserAdapter adapter;
    public final UserAdapter.UserListViewHolder holder;
    public final int position;

    public UserProfileClickListener(UserAdapter adapter, UserAdapter.UserListViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The list is read at click time, so the id comes from whatever is at that index then.
        ProfileActivity.start(holder.rowView.getContext(), adapter.users.get(position).getId());
    }
}
