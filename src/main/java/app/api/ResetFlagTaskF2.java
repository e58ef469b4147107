package app.api;

/**
 * Clears ApiClient.requestInProgress. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskF2 implements Runnable {
    public static final ResetFlagTaskF2 INSTANCE = new ResetFlagTaskF2();

    @Override
    public final void run() {
        ApiClient.requestInProgress = false;
    }
}
