/*
 * Stateless singleton task; each run sets ApiClient.requestPending back to false.
 */
package app.api;

public final class ResetFlagTaskD implements Runnable {

    public static final ResetFlagTaskD INSTANCE = new ResetFlagTaskD();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
