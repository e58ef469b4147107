package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskE2 implements Runnable {
    public static final ResetFlagTaskE2 INSTANCE = new ResetFlagTaskE2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
