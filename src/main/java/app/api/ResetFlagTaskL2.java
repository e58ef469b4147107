package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskL2 implements Runnable {
    public static final ResetFlagTaskL2 INSTANCE = new ResetFlagTaskL2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
