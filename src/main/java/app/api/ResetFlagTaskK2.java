package app.api;

/**
 * Clears ApiClient.requestPending. Being stateless, one INSTANCE serves every post.
 */
public final class ResetFlagTaskK2 implements Runnable {
    public static final ResetFlagTaskK2 INSTANCE = new ResetFlagTaskK2();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
