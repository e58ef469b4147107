/*
 * Stateless singleton Runnable that sets the shared ApiClient.requestPending flag to false.
 */
package app.api;

public final class ResetLoadingFlagTask5 implements Runnable {

    public static final ResetLoadingFlagTask5 instance = new ResetLoadingFlagTask5();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
