/*
 * Stateless singleton Runnable that clears ApiClient.requestPending; UserResponseListener posts it
 * after 7000 ms.
 */
package app.api;

public final class ResetLoadingFlagTask6 implements Runnable {

    public static final ResetLoadingFlagTask6 instance = new ResetLoadingFlagTask6();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
