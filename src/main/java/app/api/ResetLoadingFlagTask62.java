/*
 * Shared Runnable, created once in the static block as INSTANCE, that sets
 * ApiClient.requestPending back to false whenever it runs.
 */
package app.api;

public final class ResetLoadingFlagTask62 implements Runnable {
    public static final ResetLoadingFlagTask62 INSTANCE;

    public ResetLoadingFlagTask62() {
    }

    static {
        ResetLoadingFlagTask62 resetLoadingFlagTask62 = new ResetLoadingFlagTask62();
        INSTANCE = resetLoadingFlagTask62;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
