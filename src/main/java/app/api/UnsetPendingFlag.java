/*
 * TicketErrorListener posts this INSTANCE 7000 ms after a failed request, so requestPending is
 * reset only when that delay ends.
 */
package app.api;

/**
 * Sets ApiClient.requestPending to false; stateless, so one shared INSTANCE serves all.
 */
public final class UnsetPendingFlag implements Runnable {
    public static final UnsetPendingFlag INSTANCE = new UnsetPendingFlag();

    public final void run() {
        ApiClient.requestPending = false;
    }

}
