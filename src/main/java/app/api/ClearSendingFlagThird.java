package app.api;

public final class ClearSendingFlagThird implements Runnable {
    public static final ClearSendingFlagThird INSTANCE = new ClearSendingFlagThird();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
