package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class UnsetSyncFlag implements Runnable {
    public static final UnsetSyncFlag INSTANCE = new UnsetSyncFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
