package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity.RefreshHandler;

import app.callbacks.RefreshCallback;

/**
 * Refresh hook for the dashboard. Every refresh reloads the whole dashboard through the handler.
 */
public final class DashboardRefreshListener implements RefreshCallback {
    public final  RefreshHandler owner;
    
    
    public DashboardRefreshListener(RefreshHandler refreshHandler) {
        owner = refreshHandler;
    }

    
    
    @Override
    public final void onRefresh() {
        owner.dashboard.reloadDashboard();
    }
}
