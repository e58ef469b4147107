/*
 * Singleton Runnable whose only effect is to set the static ApiClient.requestPending flag back to
 * false.
 */
package app.api;

public final class ResetRequestFlag implements Runnable {
    public static final ResetRequestFlag INSTANCE = new ResetRequestFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
