/*
 * Holds no fields, so posting the same INSTANCE several times does no harm; each run writes false.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetPendingFlagThird implements Runnable {
    public static final ResetPendingFlagThird INSTANCE = new ResetPendingFlagThird();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
