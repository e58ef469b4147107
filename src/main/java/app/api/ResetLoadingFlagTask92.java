/*
 * Shared Runnable, created once in the static block as INSTANCE, that resets the static
 * ApiClient.requestPending flag to false on every run.
 */
package app.api;

public final class ResetLoadingFlagTask92 implements Runnable {
    public static final ResetLoadingFlagTask92 INSTANCE;

    public ResetLoadingFlagTask92() {
    }

    static {
        ResetLoadingFlagTask92 resetLoadingFlagTask92 = new ResetLoadingFlagTask92();
        INSTANCE = resetLoadingFlagTask92;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
