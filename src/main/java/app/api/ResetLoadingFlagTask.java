/*
 * Stateless singleton Runnable that sets ApiClient.requestPending to false;
 * ConnectionErrorListener4 posts it after 7000 ms.
 */
package app.api;

public final class ResetLoadingFlagTask implements Runnable {

    public static final ResetLoadingFlagTask instance = new ResetLoadingFlagTask();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
