/*
 * Running it once or many times leaves the same result, with requestPending false afterwards.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearPendingFlagEighth implements Runnable {
    public static final ClearPendingFlagEighth INSTANCE = new ClearPendingFlagEighth();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
