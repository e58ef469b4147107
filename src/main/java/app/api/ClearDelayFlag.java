package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearDelayFlag implements Runnable {
    public static final ClearDelayFlag INSTANCE = new ClearDelayFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
