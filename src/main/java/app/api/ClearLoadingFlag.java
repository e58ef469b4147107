/*
 * Singleton Runnable that sets the shared static flag ApiClient.requestPending to false each time
 * it runs.
 */
package app.api;

public final class ClearLoadingFlag implements Runnable {
    public static final ClearLoadingFlag INSTANCE = new ClearLoadingFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
