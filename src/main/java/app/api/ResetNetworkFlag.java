package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class ResetNetworkFlag implements Runnable {
    public static final ResetNetworkFlag INSTANCE = new ResetNetworkFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
