package app.api;

public final class ClearSendingFlagFifth implements Runnable {
    public static final ClearSendingFlagFifth INSTANCE = new ClearSendingFlagFifth();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
