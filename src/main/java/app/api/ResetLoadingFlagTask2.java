/*
 * Stateless Runnable that sets the shared ApiClient.requestPending flag to false when run.
 */
package app.api;

public final class ResetLoadingFlagTask2 implements Runnable {

    public static final ResetLoadingFlagTask2 instance = new ResetLoadingFlagTask2();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
