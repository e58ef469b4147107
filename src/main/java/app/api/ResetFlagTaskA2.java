package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskA2 implements Runnable {
    public static final ResetFlagTaskA2 INSTANCE = new ResetFlagTaskA2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
