/*
 * Click handler in the search preview dialog that opens ProfileActivity for the captured user's
 * id, using the stored Context.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.dalteren.app.Activities.ProfileActivity;
import com.dalteren.app.Models.User;

public class SearchUserPhotoClickListener implements View.OnClickListener {

    public final Context context;
    public final User user;

    public SearchUserPhotoClickListener(UserSearchAdapter.UserRowHolder holder, Context context, User user) {
        this.context=context;
        this.user=user;
    }

    @Override
    public void onClick(View v) {
        ProfileActivity.open(context,user.getId());
    }
}
