/*
 * Idempotent: running it again after the flag is already false changes nothing.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetPendingFlag implements Runnable {
    public static final ResetPendingFlag INSTANCE = new ResetPendingFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
