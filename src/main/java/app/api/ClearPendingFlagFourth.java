/*
 * Writes false to ApiClient.requestPending whenever it runs; it holds no state of its own.
 */
package app.api;

public final class ClearPendingFlagFourth implements Runnable {
    public static final ClearPendingFlagFourth INSTANCE = new ClearPendingFlagFourth();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
