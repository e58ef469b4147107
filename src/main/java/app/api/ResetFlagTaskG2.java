package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskG2 implements Runnable {
    public static final ResetFlagTaskG2 INSTANCE = new ResetFlagTaskG2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
