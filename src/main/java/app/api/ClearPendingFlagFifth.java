/*
 * Clears ApiClient.requestPending as a Runnable, shared through one static INSTANCE.
 */
package app.api;

public final class ClearPendingFlagFifth implements Runnable {
    public static final ClearPendingFlagFifth INSTANCE = new ClearPendingFlagFifth();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
