/*
 * The write is not synchronized, and it targets the static field itself, not any ApiClient
 * instance.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearPendingFlagSixth implements Runnable {
    public static final ClearPendingFlagSixth INSTANCE = new ClearPendingFlagSixth();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
