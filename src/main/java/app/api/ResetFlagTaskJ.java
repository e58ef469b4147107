/*
 * Runnable singleton resetting the static ApiClient.requestPending flag to false.
 */
package app.api;

public final class ResetFlagTaskJ implements Runnable {

    public static final ResetFlagTaskJ INSTANCE = new ResetFlagTaskJ();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
