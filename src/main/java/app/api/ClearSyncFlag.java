package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearSyncFlag implements Runnable {
    public static final ClearSyncFlag INSTANCE = new ClearSyncFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
