/*
 * Stateless singleton Runnable that clears ApiClient.requestPending; UserListResponseListener2
 * posts it after 7000 ms.
 */
package app.api;

public final class ResetLoadingFlagTask3 implements Runnable {

    public static final ResetLoadingFlagTask3 instance = new ResetLoadingFlagTask3();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
