package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

import app.scroll.RefreshCallback;

/**
 * Refresh hook for the dashboard. Every refresh reloads the dashboard tab (profile card).
 */
public final class DashboardRefreshListener implements RefreshCallback {
    public final  DashboardActivity owner;
    
    
    public DashboardRefreshListener(DashboardActivity refreshHandler) {
        owner = refreshHandler;
    }

    
    
    @Override
    public final void onRefresh() {
        owner.loadUserProfile();
    }
}
