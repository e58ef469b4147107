/*
 * One shared instance; run() clears ApiClient.requestPending, repeated runs are harmless.
 */
package app.api;

public final class ResetFlagTaskI implements Runnable {

    public static final ResetFlagTaskI INSTANCE = new ResetFlagTaskI();

    @Override
    public final void run() {
        ApiClient.requestPending = false;
    }
}
