/*
 * Singleton Runnable that sets the shared static flag ApiClient.requestPending to false each time
 * it runs.
 */
package app.api;

public final class ResetLoadingFlag implements Runnable {
    public static final ResetLoadingFlag INSTANCE = new ResetLoadingFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
