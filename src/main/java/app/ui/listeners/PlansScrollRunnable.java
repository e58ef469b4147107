/*
 * A Runnable that moves the scroll-to-second-plan step onto the dashboard's UI thread by posting a
 * ScrollToSecondPlanRunnable built from the same Worker.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

public final class PlansScrollRunnable implements Runnable {
    /**
     * Supplies both the activity for runOnUiThread and the state the posted runnable gets.
     */
    public final DashboardActivity.Worker worker;

    public PlansScrollRunnable(DashboardActivity.Worker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // If this already runs on the UI thread, runOnUiThread runs the posted runnable at once
        // instead of queueing it.
        DashboardActivity.Worker worker = this.worker;
        // This may run off the UI thread, so the view work goes through runOnUiThread.
        worker.activity.runOnUiThread(new ScrollToSecondPlanRunnable(worker));
    }
}
