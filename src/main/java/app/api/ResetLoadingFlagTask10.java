/*
 * Stateless singleton Runnable that clears the shared ApiClient.requestPending flag whenever it
 * runs.
 */
package app.api;

public final class ResetLoadingFlagTask10 implements Runnable {

    public static final ResetLoadingFlagTask10 instance = new ResetLoadingFlagTask10();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
