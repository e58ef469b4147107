/*
 * Helpers around a network call: building a 304 response from a request's cache entry, logging
 * slow responses, and reading a response stream into bytes through a ByteArrayPool.
 * getNotModifiedNetworkResponse merges headers so network values win. inputStreamToBytes works
 * with PoolingByteArrayOutputStream, which grows its buffer from the same pool. RetryInfo pairs a
 * log prefix with the error that prompted a retry.
 */
package d.a.b.w;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class NetworkUtility {
    // Builds a 304 response; cached headers are added unless the response already carries them
    public static NetworkResponse getNotModifiedNetworkResponse(Request<?> request, long networkTimeMs, List<Header> headers) {
        // Without a cached entry there is no body to reuse, so the 304 carries only the network
        // headers.
        Cache.Entry entry = request.getCacheEntry();
        if (entry == null) {
            // The third argument marks the response as not modified; the body stays null because
            // no cached data exists.
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, networkTimeMs, headers);
        }
        // Case-insensitive so that a cached "etag" is not added next to a network "ETag".
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (Header header : headers) {
                headerNames.add(header.getName());
            }
        }
        // Network headers come first; cached headers only fill in names the network response
        // lacked.
        ArrayList<Header> combinedHeaders = new ArrayList<>(headers);
        // A header list can hold repeated names that the responseHeaders map cannot, so the list
        // is preferred when present.
        List<Header> cachedHeaders = entry.allResponseHeaders;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (Header header : entry.allResponseHeaders) {
                    if (!headerNames.contains(header.getName())) {
                        combinedHeaders.add(header);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            // Reached only when the list is null. Each map entry becomes a Header and is added
            // unless the network response sent that name.
            for (Map.Entry<String, String> cachedEntry : entry.responseHeaders.entrySet()) {
                if (!headerNames.contains(cachedEntry.getKey())) {
                    combinedHeaders.add(new Header(cachedEntry.getKey(), cachedEntry.getValue()));
                }
            }
        }
        // The body is the cached entry's data, since a 304 sends none.
        return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, entry.data, true, networkTimeMs, combinedHeaders);
    }

    // Logs the response when verbose logging is on or the request took longer than 3 seconds
    public static void logSlowRequests(long lifetimeMs, Request<?> request, byte[] body, int statusCode) {
        // Example: 3500 ms is logged, but exactly 3000 is not, because the check is strictly
        // greater.
        if (VolleyLog.DEBUG || lifetimeMs > 3000L) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, lifetimeMs,
                    body != null ? Integer.valueOf(body.length) : "null", statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Reads the whole stream into pooled buffers; expectedSize only sizes the first one. The
     * finally block closes the stream and returns both pooled buffers even when a read throws.
     */
    public static byte[] inputStreamToBytes(InputStream stream, int expectedSize, ByteArrayPool pool) throws IOException {
        // If the stream is longer than expectedSize, the output grows with further buffers from
        // the pool.
        PoolingByteArrayOutputStream output = new PoolingByteArrayOutputStream(pool, expectedSize);
        byte[] chunk = null;
        try {
            // One pooled chunk is reused for every read; read may fill anything up to its full
            // length, which can exceed 1024 if the pool returns a larger array.
            chunk = pool.getBuf(1024);
            while (true) {
                int read = stream.read(chunk);
                // -1 marks the end of the stream. toByteArray returns a fresh copy, so closing
                // output in the finally block does not affect the returned array.
                if (read == -1) {
                    return output.toByteArray();
                }
                output.write(chunk, 0, read);
            }
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                VolleyLog.v("Error occurred when closing InputStream");
            }
            // This runs even when closing the stream failed, because that error is only logged.
            pool.returnBuf(chunk);
            // close hands the output's buffer back to the pool.
            output.close();
        }
    }

    /**
     * Immutable pair of a log prefix and the error to retry on.
     */
    public static class RetryInfo {
        public final String logPrefix;
        public final VolleyError errorToRetry;

        public RetryInfo(String tag, VolleyError cause) {
            logPrefix = tag;
            errorToRetry = cause;
        }
    }
}
