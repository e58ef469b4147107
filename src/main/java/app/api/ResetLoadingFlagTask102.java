/*
 * Single shared Runnable, built once in the static initializer as INSTANCE. Each run clears the
 * static ApiClient.requestPending flag.
 */
package app.api;

public final class ResetLoadingFlagTask102 implements Runnable {
    public static final ResetLoadingFlagTask102 INSTANCE;

    public ResetLoadingFlagTask102() {
    }

    static {
        ResetLoadingFlagTask102 resetLoadingFlagTask102 = new ResetLoadingFlagTask102();
        INSTANCE = resetLoadingFlagTask102;
    }

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
