/*
 * Stateless Runnable that clears the shared ApiClient.requestPending flag; its single instance is
 * shared.
 */
package app.api;

public final class ResetLoadingFlagTask9 implements Runnable {

    public static final ResetLoadingFlagTask9 instance = new ResetLoadingFlagTask9();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
