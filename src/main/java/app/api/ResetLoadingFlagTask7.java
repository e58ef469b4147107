/*
 * Stateless Runnable that resets the shared ApiClient.requestPending flag to false when run.
 */
package app.api;

public final class ResetLoadingFlagTask7 implements Runnable {

    public static final ResetLoadingFlagTask7 instance = new ResetLoadingFlagTask7();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
