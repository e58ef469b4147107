/*
 * Runnable that smooth-scrolls the dashboard's plans list to position 1, the second item. It
 * reaches the list through the activity held by the Worker passed in.
 */
package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

public final class ScrollToSecondPlanRunnable implements Runnable {
    public final DashboardActivity.Worker worker;

    @Override
    public final void run() {
        // This touches a view, so it must run on the UI thread; PlansScrollRunnable posts it
        // there.
        worker.activity.plansRv.smoothScrollToPosition(1);
    }

    public ScrollToSecondPlanRunnable(DashboardActivity.Worker worker) {
        this.worker = worker;
    }
}
