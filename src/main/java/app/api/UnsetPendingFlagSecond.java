/*
 * Repeated runs are idempotent; the only effect is that the static requestPending field ends up
 * false.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class UnsetPendingFlagSecond implements Runnable {
    public static final UnsetPendingFlagSecond INSTANCE = new UnsetPendingFlagSecond();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
