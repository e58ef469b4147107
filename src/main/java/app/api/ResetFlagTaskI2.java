package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskI2 implements Runnable {
    public static final ResetFlagTaskI2 INSTANCE = new ResetFlagTaskI2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
