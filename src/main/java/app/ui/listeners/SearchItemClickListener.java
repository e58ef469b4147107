/*
 * Supplies a UserSearchAdapter.UserSearchItemListener built from a dashboard item holder; as a
 * concrete class with no overrides, any behavior comes from the interface's default methods.
 */
package app.ui.listeners;

import app.adapters.UserSearchAdapter;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Keeps no reference to the holder and overrides no methods.
 */
public class SearchItemClickListener implements UserSearchAdapter.UserSearchItemListener {

    public SearchItemClickListener(DashboardActivity.DashboardItemHolder holder) {
    }
}
