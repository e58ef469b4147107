/*
 * Runnable singleton that sets ApiClient.requestPending to false when run.
 */
package app.api;

public final class ResetFlagTaskA implements Runnable {

    public static final ResetFlagTaskA INSTANCE = new ResetFlagTaskA();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
