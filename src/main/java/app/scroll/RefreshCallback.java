/*
 * A single no-argument hook that ScrollRefreshListener fires through ScrollRefreshHelper.callback.
 */
package app.scroll;

/**
 * Asked to load more (or reload) when a list reaches its end.
 */
public interface RefreshCallback {
    void onRefresh();
}
