/*
 * Its only effect is one static write, so it can be posted or run directly any number of times.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearPendingFlagSeventh implements Runnable {
    public static final ClearPendingFlagSeventh INSTANCE = new ClearPendingFlagSeventh();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
