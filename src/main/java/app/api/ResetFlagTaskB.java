/*
 * Shared stateless instance; running it clears the static ApiClient.requestPending flag.
 */
package app.api;

public final class ResetFlagTaskB implements Runnable {

    public static final ResetFlagTaskB INSTANCE = new ResetFlagTaskB();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
