package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskD2 implements Runnable {
    public static final ResetFlagTaskD2 INSTANCE = new ResetFlagTaskD2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
