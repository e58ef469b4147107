package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class UnsetNetworkFlag implements Runnable {
    public static final UnsetNetworkFlag INSTANCE = new UnsetNetworkFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
