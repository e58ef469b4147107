/*
 * Shared Runnable, created once in the static block as INSTANCE, that resets the static
 * ApiClient.requestPending flag to false on every run.
 */
package app.api;

public final class ResetLoadingFlagTask72 implements Runnable {
    public static final ResetLoadingFlagTask72 INSTANCE;

    public ResetLoadingFlagTask72() {
    }

    static {
        ResetLoadingFlagTask72 resetLoadingFlagTask72 = new ResetLoadingFlagTask72();
        INSTANCE = resetLoadingFlagTask72;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
