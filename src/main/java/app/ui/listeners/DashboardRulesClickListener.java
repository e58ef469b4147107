package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.Activities.RulesActivity;

public final class DashboardRulesClickListener implements View.OnClickListener {
    public final DashboardActivity dashboardActivity;

    public DashboardRulesClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.dashboardActivity;
        // Passes 1; FaqClickListener opens the same screen with 2, and that
        // argument is all that tells the two apart.
        RulesActivity.open(dashboardActivity, 1);
    }
}
