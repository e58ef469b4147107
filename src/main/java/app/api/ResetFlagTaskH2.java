package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskH2 implements Runnable {
    public static final ResetFlagTaskH2 INSTANCE = new ResetFlagTaskH2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
