/*
 * Shared Runnable, created once in the static block as INSTANCE, that resets the static
 * ApiClient.requestPending flag to false on every run.
 */
package app.api;

public final class ResetLoadingFlagTask52 implements Runnable {
    public static final ResetLoadingFlagTask52 INSTANCE;

    public ResetLoadingFlagTask52() {
    }

    static {
        ResetLoadingFlagTask52 resetLoadingFlagTask52 = new ResetLoadingFlagTask52();
        INSTANCE = resetLoadingFlagTask52;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
