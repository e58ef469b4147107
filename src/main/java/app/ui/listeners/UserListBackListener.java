/*
 * Routes any click to UserListActivity.onBackPressed, so the clicked view acts as the system back
 * action for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.UserListActivity;

public final class UserListBackListener implements View.OnClickListener {
    public final  UserListActivity activity;

    
    
    public UserListBackListener(UserListActivity userListActivity) {
        this.activity = userListActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
