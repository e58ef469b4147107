package app.ui.listeners;

import android.view.View;

import b.b.c.g_2;
import b.b.c.s;
import com.dalteren.app.Activities.DashboardActivity;

/**
 * Starts loading search results, then closes the option dialog.
 */
public final class DashboardOptionClickListener implements View.OnClickListener {
    private final DashboardActivity activity;
    private final g_2 dialog;

    public DashboardOptionClickListener(DashboardActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        DashboardActivity activity = this.activity;
        s dialogBase = this.dialog;
        activity.loadSearchResults();
        dialogBase.dismiss();
    }
}
