/*
 * Singleton Runnable with the same effect: running it sets ApiClient.requestPending back to false.
 */
package app.api;

public final class ResetStateRunnable implements Runnable {
    public static final ResetStateRunnable INSTANCE = new ResetStateRunnable();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
