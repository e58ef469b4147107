/*
 * Stateless Runnable that resets ApiClient.requestPending to false; its single instance is shared.
 */
package app.api;

public final class ResetLoadingFlagTask11 implements Runnable {

    public static final ResetLoadingFlagTask11 instance = new ResetLoadingFlagTask11();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
