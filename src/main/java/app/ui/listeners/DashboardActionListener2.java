package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.DashboardActivity;

/** Opens the dashboard settings. */
public final class DashboardActionListener2 implements View.OnClickListener {

    /** The dashboard this listener belongs to. */
    public final DashboardActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public DashboardActionListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Settings are opened by the activity. This listener keeps no state beyond the activity
        // reference.
        this.activity.openSettings();
    }
}
