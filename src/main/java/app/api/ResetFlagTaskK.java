/*
 * Stateless task, used by DelayedConnectionErrorListenerC, that clears ApiClient.requestPending.
 */
package app.api;

public final class ResetFlagTaskK implements Runnable {

    public static final ResetFlagTaskK INSTANCE = new ResetFlagTaskK();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
