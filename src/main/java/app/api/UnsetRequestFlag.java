/*
 * Singleton Runnable whose only effect is to set the static ApiClient.requestPending flag back to
 * false.
 */
package app.api;

public final class UnsetRequestFlag implements Runnable {
    public static final UnsetRequestFlag INSTANCE = new UnsetRequestFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
