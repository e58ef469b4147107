package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.ShowTicketActivity;

/** Navigates back from the ticket screen. */
public final class ShowTicketBackListener implements View.OnClickListener {

    /** The ticket screen this listener belongs to. */
    public final ShowTicketActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ShowTicketBackListener(ShowTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to the activity's own back handling, so tapping this view behaves like
        // pressing the system back key.
        this.activity.onBackPressed();
    }
}
