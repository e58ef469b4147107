package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskC2 implements Runnable {
    public static final ResetFlagTaskC2 INSTANCE = new ResetFlagTaskC2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
