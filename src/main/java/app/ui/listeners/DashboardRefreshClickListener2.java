package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity.RefreshHandler;

/**
 * Click variant of DashboardRefreshListener. Any click reloads the whole dashboard through the
 * handler.
 */
public final class DashboardRefreshClickListener2 implements View.OnClickListener {
    public final  RefreshHandler owner;

    
    
    public DashboardRefreshClickListener2(RefreshHandler refreshHandler) {
        this.owner = refreshHandler;
    }

    
    
    @Override
    public final void onClick(View view) {
        owner.dashboard.reloadDashboard();
    }
}
