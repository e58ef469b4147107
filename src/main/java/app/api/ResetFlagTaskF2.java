package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskF2 implements Runnable {
    public static final ResetFlagTaskF2 INSTANCE = new ResetFlagTaskF2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
