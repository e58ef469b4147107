/*
 * Stateless shared Runnable that clears the static ApiClient.requestPending flag each time it
 * runs.
 */
package app.api;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable INSTANCE = new ResetFlagRunnable();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
