/*
 * Shared Runnable, created once in the static block as INSTANCE, that sets
 * ApiClient.requestPending back to false whenever it runs.
 */
package app.api;

public final class ResetLoadingFlagTask42 implements Runnable {
    public static final ResetLoadingFlagTask42 INSTANCE;

    public ResetLoadingFlagTask42() {
    }

    static {
        ResetLoadingFlagTask42 resetLoadingFlagTask42 = new ResetLoadingFlagTask42();
        INSTANCE = resetLoadingFlagTask42;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
