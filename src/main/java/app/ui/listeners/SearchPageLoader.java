/*
 * Refresh callback that connects a scroll-refresh helper to the dashboard's loadMoreSearchResults.
 * The dashboard is reached through the item holder given at construction.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

import app.scroll.RefreshCallback;

public final class SearchPageLoader implements RefreshCallback {
    /**
     * The activity is looked up from this holder on every refresh.
     */
    public final DashboardActivity.DashboardItemHolder parent;

    public SearchPageLoader(DashboardActivity.DashboardItemHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onRefresh() {
        DashboardActivity activity = parent.activity;
        int currentTab = DashboardActivity.currentTab;
        // Called by the scroll-refresh helper to fetch more search results.
        activity.loadMoreSearchResults();
    }
}
