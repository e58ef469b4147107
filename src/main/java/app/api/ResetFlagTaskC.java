/*
 * Runnable that resets ApiClient.requestPending to false; INSTANCE is reused everywhere.
 */
package app.api;

public final class ResetFlagTaskC implements Runnable {

    public static final ResetFlagTaskC INSTANCE = new ResetFlagTaskC();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
