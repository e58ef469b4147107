package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ClearNetworkFlag implements Runnable {
    public static final ClearNetworkFlag INSTANCE = new ClearNetworkFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
