/*
 * Singleton Runnable whose only effect is ApiClient.requestPending = false.
 */
package app.api;

public final class ResetFlagTaskF implements Runnable {

    public static final ResetFlagTaskF INSTANCE = new ResetFlagTaskF();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
