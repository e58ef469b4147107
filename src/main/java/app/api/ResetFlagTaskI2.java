package app.api;

/**
 * Clears ApiClient.requestInProgress. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskI2 implements Runnable {
    public static final ResetFlagTaskI2 INSTANCE = new ResetFlagTaskI2();

    @Override
    public final void run() {
        ApiClient.requestInProgress = false;
    }
}
