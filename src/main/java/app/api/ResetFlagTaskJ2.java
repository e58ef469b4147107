package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskJ2 implements Runnable {
    public static final ResetFlagTaskJ2 INSTANCE = new ResetFlagTaskJ2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
