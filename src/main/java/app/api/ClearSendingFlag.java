package app.api;

public final class ClearSendingFlag implements Runnable {
    public static final ClearSendingFlag INSTANCE = new ClearSendingFlag();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
