package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskM2 implements Runnable {
    public static final ResetFlagTaskM2 INSTANCE = new ResetFlagTaskM2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
