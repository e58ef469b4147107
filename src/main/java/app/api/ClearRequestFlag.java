/*
 * Singleton Runnable whose only effect is to set the static ApiClient.requestPending flag back to
 * false.
 */
package app.api;

public final class ClearRequestFlag implements Runnable {
    public static final ClearRequestFlag INSTANCE = new ClearRequestFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
