/*
 * Sets a static field, so it affects every user of ApiClient at once, not a single instance.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetPendingFlagSecond implements Runnable {
    public static final ResetPendingFlagSecond INSTANCE = new ResetPendingFlagSecond();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
