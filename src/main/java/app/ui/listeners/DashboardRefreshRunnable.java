package app.ui.listeners;

import com.dalteren.app.Activities.DashboardActivity;

public final class DashboardRefreshRunnable implements Runnable {
    public final DashboardActivity.Worker worker;

    @Override
    public final void run() {
        // This touches a view, so it must run on the UI thread; PlansScrollRunnable posts it
        // there.
        worker.activity.plansRv.smoothScrollToPosition(1);
    }

    public DashboardRefreshRunnable(DashboardActivity.Worker worker) {
        this.worker = worker;
    }
}
