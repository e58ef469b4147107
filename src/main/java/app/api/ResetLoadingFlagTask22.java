/*
 * Shared Runnable, created once in the static block as INSTANCE, that sets
 * ApiClient.requestPending back to false whenever it runs.
 */
package app.api;

public final class ResetLoadingFlagTask22 implements Runnable {
    public static final ResetLoadingFlagTask22 INSTANCE;

    public ResetLoadingFlagTask22() {
    }

    static {
        ResetLoadingFlagTask22 resetLoadingFlagTask22 = new ResetLoadingFlagTask22();
        INSTANCE = resetLoadingFlagTask22;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
