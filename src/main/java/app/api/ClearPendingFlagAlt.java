/*
 * A shared, stateless Runnable; running it sets ApiClient.requestPending back to false.
 */
package app.api;

public final class ClearPendingFlagAlt implements Runnable {
    public static final ClearPendingFlagAlt INSTANCE = new ClearPendingFlagAlt();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
