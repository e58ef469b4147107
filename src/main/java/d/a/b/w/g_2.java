package d.a.b.w;

import d.a.b.l;
import d.a.b.n;
import d.a.b.t;
import d.a.b.u;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class g_2 {
    // Builds a 304 response; cached headers are added unless the response already carries them
    public static l a(n<?> request, long networkTimeMs, List<d.a.b.h_2> headers) {
        // Without a cached entry there is no body to reuse, so the 304 carries only the network
        // headers.
        d.a.b.b_2.a_2 entry = request.m;
        if (entry == null) {
            return new l(304, null, true, networkTimeMs, headers);
        }
        // Case-insensitive so that a cached "etag" is not added next to a network "ETag".
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (d.a.b.h_2 header : headers) {
                headerNames.add(header.a);
            }
        }
        // Network headers come first; cached headers only fill in names the network response
        // lacked.
        ArrayList<d.a.b.h_2> combinedHeaders = new ArrayList<>(headers);
        List<d.a.b.h_2> cachedHeaders = entry.h;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (d.a.b.h_2 header : entry.h) {
                    if (!headerNames.contains(header.a)) {
                        combinedHeaders.add(header);
                    }
                }
            }
        } else if (!entry.g.isEmpty()) {
            for (Map.Entry<String, String> cachedEntry : entry.g.entrySet()) {
                if (!headerNames.contains(cachedEntry.getKey())) {
                    combinedHeaders.add(new d.a.b.h_2(cachedEntry.getKey(), cachedEntry.getValue()));
                }
            }
        }
        // The body is the cached entry's data, since a 304 sends none.
        return new l(304, entry.a, true, networkTimeMs, combinedHeaders);
    }

    // Logs the response when verbose logging is on or the request took longer than 3 seconds
    public static void c(long lifetimeMs, n<?> request, byte[] body, int statusCode) {
        if (u.a || lifetimeMs > 3000L) {
            u.b("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, lifetimeMs,
                    body != null ? Integer.valueOf(body.length) : "null", statusCode, request.l.b);
        }
    }

    /**
     * Reads the whole stream into pooled buffers; expectedSize only sizes the first one. The
     * finally block closes the stream and returns both pooled buffers even when a read throws.
     */
    public static byte[] b(InputStream stream, int expectedSize, c_2 pool) throws IOException {
        h_2 output = new h_2(pool, expectedSize);
        byte[] chunk = null;
        try {
            chunk = pool.a(1024);
            while (true) {
                int read = stream.read(chunk);
                if (read == -1) {
                    return output.toByteArray();
                }
                output.write(chunk, 0, read);
            }
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                u.d("Error occurred when closing InputStream");
            }
            pool.b(chunk);
            output.close();
        }
    }

    public static class b_2 {
        public final String a;
        public final t b;

        public b_2(String tag, t cause, g_2$a access) {
            a = tag;
            b = cause;
        }
    }
}
