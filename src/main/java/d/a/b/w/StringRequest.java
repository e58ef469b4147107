/*
 * A Volley request that decodes the body as a String and builds its cache entry from the response
 * headers. parseNetworkResponse picks the charset from the headers, then derives soft and final
 * expiry from Cache-Control, or else from Expires measured against Date. deliverResponse later
 * passes the text to the listener, read under mLock. Any no-cache or no-store token means the
 * response gets no cache entry.
 */
package d.a.b.w;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request<String> {
    /**
     * Guards mListener, which is read under this lock.
     */
    public final Object mLock = new Object();
    /**
     * Set by the constructor. A null listener makes deliverResponse do nothing.
     */
    public Response.Listener<String> mListener;

    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        // The listener is read under mLock; the callback itself runs outside the lock.
        synchronized (this.mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset reads the charset named in Content-Type and uses ISO-8859-1 when none
            // is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        // now is read once, so soft and final expiry share the same base time.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        Cache.Entry entry = null;
        // Builds the cache entry from the headers; no-cache and no-store leave it null
        parseHeaders:
        if (headers != null) {
            String dateHeader = headers.get("Date");
            long serverDate;
            // serverDate is stored in the entry and also anchors the Expires rule below.
            if (dateHeader != null) {
                serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
            } else {
                // Without a Date header serverDate stays 0, which turns off the Expires rule
                // below.
                serverDate = 0L;
            }
            String cacheControl = headers.get("Cache-Control");
            boolean mustRevalidate = false;
            // The branches below assign all three values before they are used.
            long maxAge;
            long staleWhileRevalidate;
            boolean hasCacheControl;
            if (cacheControl != null) {
                // Tokens are trimmed and matched case-sensitively.
                String[] tokens = cacheControl.split(",", 0);
                maxAge = 0L;
                staleWhileRevalidate = 0L;
                for (int i = 0; i < tokens.length; i++) {
                    // Example: "public, max-age=60" splits into "public" and " max-age=60";
                    // trimming lets the second one match.
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // no-cache or no-store anywhere leaves entry null, even after a max-age
                        // was read.
                        break parseHeaders;
                    }
                    if (token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=", and 23 below is the length of
                            // "stale-while-revalidate=".
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                            // a malformed value keeps the previous one
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                            // a malformed value keeps the previous one
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // Collapses the stale window so final expiry equals soft expiry.
                        mustRevalidate = true;
                    }
                }
                hasCacheControl = true;
            } else {
                hasCacheControl = false;
                maxAge = 0L;
                staleWhileRevalidate = 0L;
            }
            // parseDateAsEpoch gives 0 for a date it cannot parse, and the checks below treat that
            // like a missing header.
            String expiresHeader = headers.get("Expires");
            long expires;
            if (expiresHeader != null) {
                expires = HttpHeaderParser.parseDateAsEpoch(expiresHeader);
            } else {
                expires = 0L;
            }
            String lastModifiedHeader = headers.get("Last-Modified");
            // Stored for later conditional requests; 0 when the header is absent.
            long lastModified = lastModifiedHeader != null ? HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader) : 0L;
            // Stored as sent, or null when absent.
            String etag = headers.get("ETag");
            long softExpire;
            long finalExpire;
            // Any Cache-Control header wins over Expires, even without max-age, which then makes
            // soft expiry equal now.
            if (hasCacheControl) {
                // Example: max-age=60 and stale-while-revalidate=30 give soft now+60000 and final
                // now+90000; with must-revalidate both are now+60000.
                softExpire = maxAge * 1000L + now;
                if (mustRevalidate) {
                    finalExpire = softExpire;
                } else {
                    finalExpire = staleWhileRevalidate * 1000L + softExpire;
                }
            } else {
                if (serverDate > 0L && expires >= serverDate) {
                    // Expires counts from the server's Date, not the device clock: 300000 ms after
                    // Date gives now+300000.
                    finalExpire = now + (expires - serverDate);
                } else {
                    // A missing Date or an Expires before Date gives 0, already expired.
                    finalExpire = 0L;
                }
                // Without Cache-Control there is no stale window, so soft and final expiry are the
                // same.
                softExpire = finalExpire;
            }
            entry = new Cache.Entry();
            // The raw bytes are cached, not the decoded String, so the text is decoded again
            // whenever the entry is used.
            entry.data = response.data;
            entry.etag = etag;
            entry.softTtl = softExpire;
            entry.ttl = finalExpire;
            entry.serverDate = serverDate;
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            // Both the header map and the header list are kept; the 304 builder prefers the list.
            entry.allResponseHeaders = response.allHeaders;
        }
        // A null entry means Volley does not cache this response.
        return Response.success(parsed, entry);
    }

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The error listener goes to Request, while the success listener stays here for
        // deliverResponse.
        super(method, url, errorListener);
        mListener = listener;
    }
}
