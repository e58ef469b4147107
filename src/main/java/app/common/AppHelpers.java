package app.common;

import com.android.volley.RequestQueue;

// App-wide helpers: the shared request queue, image loading, dates and the rate-us prompt.
public final class AppHelpers {
    public static RequestQueue requestQueue;

    private AppHelpers() {
    }
}
