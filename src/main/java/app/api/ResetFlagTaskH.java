/*
 * Stateless reset task: each run assigns false to ApiClient.requestPending.
 */
package app.api;

public final class ResetFlagTaskH implements Runnable {

    public static final ResetFlagTaskH INSTANCE = new ResetFlagTaskH();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
