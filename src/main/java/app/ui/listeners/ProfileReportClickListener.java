package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.ProfileActivity$ProfileCallbacks;
import com.dalteren.app.Activities.ReportActivity;

public final class ProfileReportClickListener implements View.OnClickListener {

    public final ProfileActivity$ProfileCallbacks profileActivity;

    public final String userId;

    @Override
    public final void onClick(View view) {
        // The profile's user id is sent under the extra key "asdasdascd". ReportActivity must read
        // the same key.
        profileActivity.this$0.startActivity(new Intent(profileActivity.this$0, ReportActivity.class).putExtra("asdasdascd", userId));
    }

    public ProfileReportClickListener(ProfileActivity$ProfileCallbacks context, String str) {
        profileActivity = context;
        userId = str;
    }
}
