/*
 * Click handler on a search preview row that opens ProfileActivity for the captured user's id.
 */
package app.adapters;

import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Models.User;

public class ChatUserPhotoClickListener implements View.OnClickListener {

    public final SearchPreviewAdapter.SearchViewHolder holder;
    public final User user;

    public ChatUserPhotoClickListener(SearchPreviewAdapter.SearchViewHolder holder, User user) {
        this.holder=holder;
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        // The Context comes from the holder's profileImage view.
        ProfileActivity.open(holder.profileImage.getContext(),
                user.getId());
    }
}
