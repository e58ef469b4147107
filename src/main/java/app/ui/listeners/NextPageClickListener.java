/*
 * Sends every click on to the dashboard's loadMoreSearchResults.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/**
 * A click asks the activity to load more search results.
 */
public final class NextPageClickListener
        implements View.OnClickListener {
    /**
     * The only state kept; no page number is tracked here.
     */
    private final DashboardActivity activity;

    public NextPageClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        this.activity.loadMoreSearchResults();
    }
}
