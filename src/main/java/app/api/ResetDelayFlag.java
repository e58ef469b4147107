package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetDelayFlag implements Runnable {
    public static final ResetDelayFlag INSTANCE = new ResetDelayFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
