/*
 * Holds the VersionCheckCallback given at construction. On a failed request it posts
 * ResetFlagTaskH2 through a Handler on the calling thread's Looper, and it never reads the
 * VolleyError argument.
 */
package app.api;

import android.os.Handler;

import app.api.ApiClient.VersionCheckCallback;
import app.ui.listeners.AppUpdateChecker;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On error, posts a task for 7000 ms later and calls nothing on the VersionCheckCallback.
 */
public final class UpdateCheckErrorListener implements Response.ErrorListener {
    public final void onErrorResponse(VolleyError volleyError) {
        // A callback that is not an AppUpdateChecker throws ClassCastException below, after the task
        // is posted.
        new Handler()
                .postDelayed(ResetFlagTaskH2.INSTANCE,
                7000L);

        // the listener must be an AppUpdateChecker; nothing else is done on error
        ((AppUpdateChecker) callback).getClass();
    }

    public final VersionCheckCallback callback;

    /**
     * Any VersionCheckCallback is accepted here; its type is checked only when an error arrives.
     */
    public UpdateCheckErrorListener(VersionCheckCallback callback) {
        this.callback = callback;
    }

}
