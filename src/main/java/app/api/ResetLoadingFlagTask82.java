/*
 * Shared Runnable, created once in the static block as INSTANCE, that sets
 * ApiClient.requestPending back to false whenever it runs.
 */
package app.api;

public final class ResetLoadingFlagTask82 implements Runnable {
    public static final ResetLoadingFlagTask82 INSTANCE;

    public ResetLoadingFlagTask82() {
    }

    static {
        ResetLoadingFlagTask82 resetLoadingFlagTask82 = new ResetLoadingFlagTask82();
        INSTANCE = resetLoadingFlagTask82;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
