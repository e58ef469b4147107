package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskB2 implements Runnable {
    public static final ResetFlagTaskB2 INSTANCE = new ResetFlagTaskB2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
