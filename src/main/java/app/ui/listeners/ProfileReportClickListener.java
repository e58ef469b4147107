/*
 * Click listener that opens the report screen for the user id given at construction. The id is
 * passed as a string extra under a fixed key, and the report activity has to read it back with
 * that same key.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.ProfileActivity.UserLoadCallback;
import com.dalteren.app.Activities.ReportActivity;

public final class ProfileReportClickListener implements View.OnClickListener {

    public final UserLoadCallback profileActivity;

    public final String userId;

    @Override
    public final void onClick(View view) {
        profileActivity.activity.startActivity(new Intent(profileActivity.activity, ReportActivity.class).putExtra("asdasdascd", userId));
    }

    public ProfileReportClickListener(UserLoadCallback context, String str) {
        profileActivity = context;
        userId = str;
    }
}
