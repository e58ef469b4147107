/*
 * Gives the tests one local Backend server per JVM and points the app's apilink setting at it.
 * Until Volley's answers arrive, it also drives Robolectric's main looper. A test usually calls
 * pointAppAtBackend during setup, then acts on a screen and waits with await, awaitRequests or
 * next, and finally calls cancelRequests during teardown. The post method calls the same server
 * straight over HttpURLConnection, outside the app; newUser, newPhone and idOf build on it to
 * create accounts and read them back. The server and the phone counter are static, so every test
 * class in the JVM shares them and shares the server's data.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ChatDatabase;
import app.common.AppHelpers;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.Backend;

/** Test support: the backend replacement on this machine, the app pointed at it, and waiting for Volley. */
public final class Backends {
    /**
     * Started lazily by backend() and never stopped here, so all tests share one server and
     * everything stored on it.
     */
    private static Backend backend;
    /**
     * Counts the numbers newPhone has handed out; it only grows.
     */
    private static int phones = 0;

    private Backends() {
    }

    /**
     * Synchronized so that two first callers cannot start two servers; callers always read the
     * listening port back through port() instead of assuming one.
     */
    public static synchronized Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start(0);
        }
        return backend;
    }

    /** Writes the app's own apilink setting so that every request goes to the backend replacement. */
    public static void pointAppAt(Context context, String link) {
        // Deleting before inserting leaves exactly this one row in apilink, so the app cannot read
        // a link left by an earlier test.
        ChatDatabase db = new ChatDatabase(context);
        db.getWritableDatabase().delete("apilink", null, null);
        ContentValues values = new ContentValues();
        values.put("link", link);
        values.put("endpoint", "api/v1/");
        db.getWritableDatabase().insert("apilink", null, values);
    }

    public static void pointAppAtBackend(Context context) throws IOException {
        // Robolectric runs the app inside the test JVM, so the loopback address reaches the server
        // started by backend().
        pointAppAt(context, "http://127.0.0.1:" + backend().port() + "/");
    }

    /**
     * Cancels the app's pending requests at the end of a test: Volley answers on the main looper,
     * and an answer landing while the next test sets up would show its toast there.
     */
    public static void cancelRequests() {
        // The queue is null until the app has made its first request.
        if (AppHelpers.requestQueue != null) {
            // A filter that accepts every request cancels all of them.
            AppHelpers.requestQueue.cancelAll(request -> true);
        }
    }

    /** Runs the main looper (where Volley answers) until the condition holds, for at most 20 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline bounds the wait; the final assertion tests the condition once more, so a
        // condition that turns true on the last pass still counts.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle() runs every task due on the main looper, including Volley responses posted by
            // its network threads. The short sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper until the app has no request in flight: Volley holds each one until its answer is delivered. */
    public static void awaitRequests() {
        await(() -> {
            // A one-element array lets the lambda change the count, because lambdas may only
            // capture effectively final locals.
            int[] inFlight = {0};
            // cancelAll passes every queued request to the filter. Because ++inFlight[0] < 0 is
            // false for every count from 1 upward, the filter only tallies. This needs a queue, so
            // the app must already have made a request.
            AppHelpers.requestQueue.cancelAll(request -> ++inFlight[0] < 0); // counts, cancels none
            return inFlight[0] == 0;
        });
    }

    /** Waits for the activity to start another one and returns its intent, checking the target. */
    public static Intent next(Activity from, Class<?> target) {
        // peek leaves the intent in place; the get call below consumes it, so a later call sees
        // the next started activity.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the target class name is compared; an intent without a component would throw here.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list out and returns the holder of one row. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView that is not attached has no child views until it is measured and laid
        // out. A fixed exact size of 1080x1920 makes it bind the rows that fit, and a position off
        // that screen gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A direct call of the backend (test setup and admin calls), outside the app. */
    public static JSONObject post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params alternate name and value, and an odd count throws. Values are URL-encoded but
        // names are not: post("/p", "a", "x y", "b", "1") sends "a=x+y&b=1".
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().port() + path).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream so the body can be written.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so a refused call fails the
        // test; the answer must be a JSON object.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A phone number no other call of this run has had: a run has one backend, and the counter alone is unique. */
    public static synchronized String newPhone() {
        phones++;
        // The counter is zero-padded to seven digits after a fixed prefix; the third call gives
        // "09120000003".
        return String.format("0912%07d", phones);
    }

    /** Creates an account with a password through signup2 and returns its token. */
    public static String newUser(String username, String password, String gender, String byear) throws Exception {
        // Each signup gets a fresh phone from newPhone, so accounts never clash on the phone
        // number. The photo is empty, and only the token field of the answer is returned.
        return post("/api/v1/signup2", "username", username, "phone", newPhone(), "password", password, "gender", gender,
                "type", "1", "name", "نام " + username, "province", "1", "city", "101", "bday", "5", "bmonth", "6",
                "byear", byear, "desc", "1,3", "photo", "").getString("token");
    }

    public static String idOf(String token) throws Exception {
        // Reads data.id from the getMe answer for the given token, with an empty firebase value.
        return post("/api/v1/getMe", "token", token, "firebase", "").getJSONObject("data").getString("id");
    }
}
