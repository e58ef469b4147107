package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * Click variant of DashboardRefreshListener. Any click reloads the dashboard tab (profile card).
 */
public final class DashboardRefreshClickListener2 implements View.OnClickListener {
    public final  DashboardActivity owner;

    
    
    public DashboardRefreshClickListener2(DashboardActivity refreshHandler) {
        this.owner = refreshHandler;
    }

    
    
    @Override
    public final void onClick(View view) {
        owner.loadUserProfile();
    }
}
