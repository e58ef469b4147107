/*
 * Single-instance Runnable that sets ApiClient's static requestPending field to false.
 */
package app.api;

public final class ClearPendingFlagSecond implements Runnable {
    public static final ClearPendingFlagSecond INSTANCE = new ClearPendingFlagSecond();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
