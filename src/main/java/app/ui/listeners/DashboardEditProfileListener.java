/*
 * Opens EditProfileActivity from the dashboard and then closes the end drawer. The drawer closes
 * right after the start call, not when the new screen returns.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.EditProfileActivity;

public final class DashboardEditProfileListener implements View.OnClickListener {
    public final  DashboardActivity activity;
    
    
    public DashboardEditProfileListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    
    
    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
        activity.closeEndDrawer();
    }
}
