/*
 * A plain holder of three public fields with no logic. callback must be set before a scroll
 * settles, since the listener uses it without a null check.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a ScrollRefreshListener works on: the list, its layout manager and the callback that loads
 * the next page.
 */
public class ScrollRefreshHelper {
    public RecyclerView recyclerView;
    public RefreshCallback callback;
    public RecyclerView.LayoutManager layoutManager;
}
