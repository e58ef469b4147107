/*
 * Flips the dashboard's search results between two layouts on each click. Both adapters come from
 * construction, and the one searchRv shows now decides the switch. The layout manager, adapter,
 * type icon and next-page text then change together. Entering preview mode also wires a new scroll
 * listener to SearchPageLoader through the holder.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Activities.DashboardActivity;
import com.dalteren.app.R;

import app.adapters.SearchPreviewAdapter;
import app.adapters.UserSearchAdapter;
import app.scroll.ScrollRefreshHelper;
import app.scroll.ScrollRefreshListener;
import app.util.ViewInflater;

public final class SearchLayoutToggleListener implements View.OnClickListener {
    /**
     * Gives access to the activity whose searchRv, searchTypeImage and nextPageText are changed,
     * and is handed on to SearchPageLoader.
     */
    public final DashboardActivity.DashboardItemHolder parent;
    public final UserSearchAdapter userAdapter;
    public final SearchPreviewAdapter previewAdapter;

    public SearchLayoutToggleListener(DashboardActivity.DashboardItemHolder parent,
                            UserSearchAdapter userAdapter,
                            SearchPreviewAdapter previewAdapter) {
        this.parent = parent;
        this.userAdapter = userAdapter;
        this.previewAdapter = previewAdapter;
    }

    @Override
    public void onClick(View view) {
        // The current adapter decides the switch. Preview mode goes to the user list with
        // next-page text shown. Any other adapter goes to previews with that text hidden. The
        // previous mode's scroll listener goes in either case.
        parent.activity.searchRv.clearOnScrollListeners();
        // A null adapter or any non-preview adapter takes the else branch, so a click while
        // searchRv has no adapter yet lands in preview mode.
        if (parent.activity.searchRv.getAdapter() instanceof SearchPreviewAdapter) {
            // Orientation 1 is LinearLayoutManager's VERTICAL, not reversed, for the user list.
            ViewInflater.setupLayoutManager(1, false, parent.activity.searchRv);
            parent.activity.searchRv.setAdapter(userAdapter);
            parent.activity.searchTypeImage.setImageResource(R.drawable.ic_searchtype_cards);
            parent.activity.nextPageText.setVisibility(View.VISIBLE);
        } else {
            // Orientation 0 is HORIZONTAL, so previews scroll sideways.
            ViewInflater.setupLayoutManager(0, false, parent.activity.searchRv);
            parent.activity.searchRv.setAdapter(previewAdapter);
            parent.activity.searchTypeImage.setImageResource(R.drawable.ic_searchtype_dots);
            parent.activity.nextPageText.setVisibility(View.GONE);

            // Only preview mode attaches a scroll-refresh helper, which calls
            // SearchPageLoader to load more results.
            ScrollRefreshHelper onRefreshListener = new ScrollRefreshHelper();
            RecyclerView recyclerView = parent.activity.searchRv;
            SearchPageLoader callback = new SearchPageLoader(parent);
            onRefreshListener.recyclerView = recyclerView;
            onRefreshListener.callback = callback;
            // The layout manager is read after setupLayoutManager ran above, so the helper gets
            // the preview mode's manager.
            RecyclerView.LayoutManager layoutManager = onRefreshListener.layoutManager = recyclerView.getLayoutManager();
            onRefreshListener.recyclerView.addOnScrollListener(new ScrollRefreshListener(onRefreshListener, layoutManager));
        }
    }
}
