package app.ui.listeners;

import app.adapters.UserSearchAdapter;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Keeps no reference to the holder and overrides no methods.
 */
public class DashboardItemListener implements UserSearchAdapter.UserSearchItemListener {

    public DashboardItemListener(DashboardActivity.DashboardItemHolder holder) {
    }
}
