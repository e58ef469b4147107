/*
 * Shared Runnable, created once in the static block as INSTANCE, that resets the static
 * ApiClient.requestPending flag to false on every run.
 */
package app.api;

public final class ResetLoadingFlagTask32 implements Runnable {
    public static final ResetLoadingFlagTask32 INSTANCE;

    public ResetLoadingFlagTask32() {
    }

    static {
        ResetLoadingFlagTask32 resetLoadingFlagTask32 = new ResetLoadingFlagTask32();
        INSTANCE = resetLoadingFlagTask32;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
