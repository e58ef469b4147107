package app.ui.listeners;

import app.adapters.SearchPreviewAdapter;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Keeps no reference to the holder and overrides no methods.
 */
public class DashboardRowListener implements SearchPreviewAdapter.SearchListener {

    public DashboardRowListener(DashboardActivity.DashboardItemHolder holder) {
    }
}
