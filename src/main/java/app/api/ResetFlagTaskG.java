/*
 * Running INSTANCE sets the shared ApiClient.requestPending field to false.
 */
package app.api;

public final class ResetFlagTaskG implements Runnable {

    public static final ResetFlagTaskG INSTANCE = new ResetFlagTaskG();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
