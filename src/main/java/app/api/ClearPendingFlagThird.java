/*
 * VisitsResponseListener posts this INSTANCE 7000 ms after a reply, which sets requestPending to
 * false.
 */
package app.api;

public final class ClearPendingFlagThird implements Runnable {
    public static final ClearPendingFlagThird INSTANCE = new ClearPendingFlagThird();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
