/*
 * Clears the static ApiClient.requestPending flag whenever the singleton is run.
 */
package app.api;

public final class ResetFlagTaskE implements Runnable {

    public static final ResetFlagTaskE INSTANCE = new ResetFlagTaskE();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
