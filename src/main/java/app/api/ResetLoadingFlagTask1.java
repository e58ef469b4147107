/*
 * Shared Runnable, created once in the static block as INSTANCE, that sets
 * ApiClient.requestPending back to false whenever it runs.
 */
package app.api;

public final class ResetLoadingFlagTask1 implements Runnable {
    public static final ResetLoadingFlagTask1 INSTANCE;

    public ResetLoadingFlagTask1() {
    }

    static {
        ResetLoadingFlagTask1 resetLoadingFlagTask1 = new ResetLoadingFlagTask1();
        INSTANCE = resetLoadingFlagTask1;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
