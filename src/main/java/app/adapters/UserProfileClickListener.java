/*
 * Opens a profile from a UserAdapter row and looks up the user only when the row is clicked. It
 * reads adapter.users at the position stored at construction and passes that user's id to
 * ProfileActivity.open.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;

public final class UserProfileClickListener implements View.OnClickListener {
    public final UserAdapter adapter;
    public final UserAdapter.GoldenUserViewHolder holder;
    public final int position;

    public UserProfileClickListener(UserAdapter adapter, UserAdapter.GoldenUserViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.open(holder.itemView.getContext(), adapter.users.get(position).getId());
    }
}
