package app.api;

public final class ClearSendingFlagSecond implements Runnable {
    public static final ClearSendingFlagSecond INSTANCE = new ClearSendingFlagSecond();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
