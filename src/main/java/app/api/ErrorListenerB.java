/*
 * Error listener for a Volley request. On any error it posts ResetPendingFlagSecond.INSTANCE with
 * a 7000 ms delay, then passes fixed failure text to the callback.
 */
package app.api;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListenerB implements Response.ErrorListener {
    public final ApiClient.Callback callback;

    public ErrorListenerB(ApiClient.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ApiClient.Callback callback = this.callback;
        // The no-argument Handler uses the current thread's Looper, so the delayed task runs where
        // Volley delivers errors.
        new Handler().postDelayed(ResetPendingFlagSecond.INSTANCE, 7000);
        callback.onFailure("\u0627\u062e\u062a\u0644\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
    }
}
