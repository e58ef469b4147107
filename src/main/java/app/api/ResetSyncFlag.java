package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetSyncFlag implements Runnable {
    public static final ResetSyncFlag INSTANCE = new ResetSyncFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
