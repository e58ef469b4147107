/*
 * Singleton Runnable that sets the shared static flag ApiClient.requestPending to false each time
 * it runs.
 */
package app.api;

public final class UnsetLoadingFlag implements Runnable {
    public static final UnsetLoadingFlag INSTANCE = new UnsetLoadingFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
