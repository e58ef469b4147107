package app.api;

/**
 * Clears ApiClient.requestInProgress. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskC2 implements Runnable {
    public static final ResetFlagTaskC2 INSTANCE = new ResetFlagTaskC2();

    @Override
    public final void run() {
        ApiClient.requestInProgress = false;
    }
}
