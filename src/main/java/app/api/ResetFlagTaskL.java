/*
 * Singleton Runnable that, each time it runs, sets ApiClient.requestPending false.
 */
package app.api;

public final class ResetFlagTaskL implements Runnable {

    public static final ResetFlagTaskL INSTANCE = new ResetFlagTaskL();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
