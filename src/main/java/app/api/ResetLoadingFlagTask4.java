/*
 * Stateless Runnable that resets ApiClient.requestPending to false; its one instance can be
 * reposted freely.
 */
package app.api;

public final class ResetLoadingFlagTask4 implements Runnable {

    public static final ResetLoadingFlagTask4 instance = new ResetLoadingFlagTask4();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
