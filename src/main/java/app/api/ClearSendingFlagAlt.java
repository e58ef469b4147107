package app.api;

public final class ClearSendingFlagAlt implements Runnable {
    public static final ClearSendingFlagAlt INSTANCE = new ClearSendingFlagAlt();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
