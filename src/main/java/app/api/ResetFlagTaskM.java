/*
 * Shared stateless task; run() resets ApiClient.requestPending to false, nothing else.
 */
package app.api;

public final class ResetFlagTaskM implements Runnable {

    public static final ResetFlagTaskM INSTANCE = new ResetFlagTaskM();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
