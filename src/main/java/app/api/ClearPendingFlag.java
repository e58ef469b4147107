/*
 * Sets the static ApiClient.requestPending flag back to false each time it runs.
 */
package app.api;

public final class ClearPendingFlag implements Runnable {
    public static final ClearPendingFlag INSTANCE = new ClearPendingFlag();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
