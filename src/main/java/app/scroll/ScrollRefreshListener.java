/*
 * Watches a RecyclerView's scroll state and fires the helper's RefreshCallback each time scrolling
 * stops with the final item visible.
 */
package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls the helper's callback when a scroll comes to rest with the last item in view.
 */
public class ScrollRefreshListener extends RecyclerView.OnScrollListener {
    public final ScrollRefreshHelper helper;
    /**
     * This layout manager is the one the check uses; helper.layoutManager is never read here.
     */
    public final RecyclerView.LayoutManager layoutManager;

    public ScrollRefreshListener(ScrollRefreshHelper helper, RecyclerView.LayoutManager layoutManager) {
        this.helper = helper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a LinearLayoutManager or a subclass can trigger. Example: with 20 items, a last
        // visible position of 19 equals 20 - 1 and fires. An empty list gives -1 on both sides, so
        // it fires too. The check runs again on every idle state, so it can fire repeatedly while
        // the end stays visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            helper.callback.onRefresh();
        }
    }
}
