package app.api;

public final class ClearSendingFlagFourth implements Runnable {
    public static final ClearSendingFlagFourth INSTANCE = new ClearSendingFlagFourth();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
