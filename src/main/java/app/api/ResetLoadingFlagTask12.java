/*
 * Stateless singleton Runnable that clears ApiClient.requestPending; StatusResponseListener2 posts
 * it after 7000 ms.
 */
package app.api;

public final class ResetLoadingFlagTask12 implements Runnable {

    public static final ResetLoadingFlagTask12 instance = new ResetLoadingFlagTask12();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
