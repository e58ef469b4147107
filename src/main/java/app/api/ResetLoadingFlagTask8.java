/*
 * Stateless singleton Runnable that sets ApiClient.requestPending to false; it carries no state.
 */
package app.api;

public final class ResetLoadingFlagTask8 implements Runnable {

    public static final ResetLoadingFlagTask8 instance = new ResetLoadingFlagTask8();

    @Override
    public final void run() {
        //noinspection ALL
        ApiClient.requestPending = false;
    }
}
