/*
 * Sends form-encoded POST requests to the backend through Volley and hands the replies to Callback
 * objects. Every request method first calls updateBaseUrl, which rebuilds baseUrl from the local
 * apilink table. It then appends an endpoint name, fills the body in a StringRequest or
 * TokenRequest subclass and passes it to enqueue, which adds it to one RequestQueue shared through
 * AppHelpers. Separate listener classes parse the replies, and most methods also set the static
 * requestPending flag, which checkLoginOnStart tests. syncMessages alone handles its reply inline
 * and writes the results into ChatDatabase instead of calling back.
 */
package app.api;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import app.common.AppHelpers;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.Models.Province;
import com.dalteren.app.Models.User;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Overwritten by updateBaseUrl before each request; the fallback pieces there join to this
     * same value, so an empty apilink table leaves the URL unchanged.
     */
    public String baseUrl = "https://backend.example/api/v1/";
    /**
     * Static, so one flag is shared by every ApiClient; most request methods set it to true when
     * they start, and checkLoginOnStart does nothing while it is true.
     */
    public static boolean requestPending = false;
    /**
     * Created lazily by updateBaseUrl; syncMessages reads it right after that call and depends on
     * that order to get a non-null helper.
     */
    public ChatDatabase dbHelper;
    /**
     * Shared with the listener classes, which reach it through the ApiClient passed to their
     * constructors.
     */
    public final Gson gson = new Gson();

    public interface VersionCheckCallback {
        void onVersionChecked(boolean isForce, int minVersion);
    }

    // Adds the request to the shared queue, creating the queue on first use.
    public final void enqueue(final StringRequest request, Context context) {
        // A 30000 ms timeout with zero retries means each request is sent once; a timeout goes
        // straight to its error listener, so Volley never repeats a POST such as sendMessage.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        RequestQueue queue = AppHelpers.requestQueue;
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
            AppHelpers.requestQueue = queue;
        }
        queue.add(request);
    }

    // Reads host (column 0) and API path (column 1) from the apilink table.
    public final void updateBaseUrl(Context context) {
        // Kept in the field so later calls reuse the same helper instead of opening a new one.
        if (dbHelper == null) {
            dbHelper = new ChatDatabase(context);
        }
        SQLiteOpenHelper helper = dbHelper;
        StringBuilder builder = new StringBuilder();
        Cursor linkCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM apilink", null);
        String link;
        if (linkCursor.getCount() > 0) {
            linkCursor.moveToFirst();
            link = linkCursor.getString(0);
        } else {
            link = "https://backend.example/";
        }
        linkCursor.close();
        builder.append(link);
        // A second cursor over the same table supplies column 1 of the first row; both cursors are
        // closed before baseUrl is assigned.
        Cursor pathCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM apilink", null);
        String path;
        if (pathCursor.getCount() > 0) {
            pathCursor.moveToFirst();
            path = pathCursor.getString(1);
        } else {
            path = "api/v1/";
        }
        pathCursor.close();
        // Runs on whatever thread calls the request method, so every request costs these database
        // reads before it is queued.
        baseUrl = builder.append(path).toString();
    }

    /**
     * onSuccess receives the reply's ok value and the parsed payload; onFailure receives either
     * the server's msg text or a fixed local message chosen by the listener class.
     */
    public interface Callback<T> {
        public void onSuccess(boolean status, T value);

        public void onFailure(String err);
    }


    /**
     * Posts token and id to deleteConversation; the getParams override below replaces
     * TokenRequest's token-only body.
     */
    public void deleteConversation(String token, final String id, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "deleteConversation";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new MessageResponseListener(listener), new ConnectionErrorListenerB(listener), token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Inside this subclass, token names the inherited TokenRequest field, which holds
                // the same value passed to the constructor.
                params.put("token", token);
                params.put("id", id);
                return params;
            }
        };
        enqueue(req, context);
    }


    /**
     * Uses TokenRequest's default body, so only the token is sent; unlike most methods here it
     * leaves requestPending untouched.
     */
    public void getApiLink(String token, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        String url = baseUrl + "getApiLink";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new MessageResponseListenerV2(listener), new ErrorMessageListenerAlt(listener), token);
        enqueue(req, context);
    }

    /**
     * Needs no token, so it uses a plain StringRequest and sets the form Content-Type header
     * itself; province is the only field sent.
     */
    public void getCities(final String province, final Context context, final Callback<List<Province>> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "getCities";
        StringRequest req = new StringRequest(Request.Method.POST, url, new CitiesResponseListener(this, listener), new ConnectionErrorListener4(listener)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("province", province);
                return params;
            }
        };
        enqueue(req, context);
    }

    /**
     * Sends the token and the given firebase value; checkLoginOnStart calls this with the token
     * read from the database.
     */
    public void getMe(String token, final String firebase, final Context context, final Callback<User> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "getMe";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new UserResponseListener(this, listener), new DelayedConnectionErrorListenerF(listener), token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("firebase", firebase);
                return params;
            }
        };
        enqueue(req, context);
    }

    public void getProvinces(final Context context, final Callback<List<Province>> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "getProvinces";
        final ApiClient apiClient = this;
        StringRequest req = new StringRequest(Request.Method.POST, url, new ListResponseListenerV3(apiClient, listener), new DelayedConnectionErrorListener3(listener)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                // The body is empty, so only the endpoint name selects what comes back.
                return new HashMap<>();
            }
        };
        enqueue(req, context);
    }

    /**
     * The guard reads the static flag, so any request elsewhere that left requestPending true
     * turns this call into a no-op.
     */
    public void checkLoginOnStart(Context context) {
        updateBaseUrl(context);
        if (!requestPending) {
            requestPending = true;
            // A separate ChatDatabase is opened here just to read the token; the dbHelper field is
            // not used for it.
            ChatDatabase dbHelper = new ChatDatabase(context);
            // A fixed literal goes as the firebase field, unlike syncMessages, which sends the
            // stored value.
            getMe(dbHelper.getUserToken(), "HAHAHA", context, new Callback<User>() {
                @Override
                public void onSuccess(boolean status, User value) {
                    // The User result is ignored; success and failure both only schedule a task
                    // 7000 ms later on a Handler bound to the thread running this callback.
                    new Handler().postDelayed(ResetLoadingFlagTask11.instance, 7000);
                }

                @Override
                public void onFailure(String err) {
                    new Handler().postDelayed(ResetLoadingFlagTask7.instance, 7000);
                }
            });
        }
    }

    /**
     * Sends only the phone number, without a token, and does not set requestPending.
     */
    public void requestSms(String phone, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        String url = baseUrl + "reqSMS";
        StringRequest req = new StringRequest(Request.Method.POST, url, new JsonResponseListener(listener), new ConnectionErrorListenerB(listener)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                return params;
            }
        };
        enqueue(req, context);
    }

    /**
     * All filters, page included, are passed as strings and sent unchanged, so the caller does any
     * formatting.
     */
    public void search(String token, final String province, final String city, final String byear, final String gender, final String type, final String page, final Context context, final Callback<List<User>> listener) {
        updateBaseUrl(context);
        String url = baseUrl + "search";
        requestPending = true;
        final ApiClient apiClient = this;
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new SearchResponseListener(apiClient, listener), new ErrorHandlerListenerSecond(listener), token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("province", province);
                params.put("city", city);
                params.put("byear", byear);
                params.put("gender", gender);
                params.put("type", type);
                params.put("page", page);
                return params;
            }
        };
        enqueue(req, context);
    }

    public void setSeenOnly(String token, final String contact, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "seenOnly";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new JsonCallbackListenerFourth(listener), new ErrorListenerA(listener), token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("contact", contact);
                return params;
            }
        };
        enqueue(req, context);
    }

    public void sendMessage(String token, final String contact, final String file, final String msg, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        requestPending = true;
        String url = baseUrl + "sendMessage";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new JsonCallbackListener(listener), new ConnectionErrorListener11(listener), token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("contact", contact);
                params.put("text", msg);
                // file must be non-null because isEmpty is called on it when Volley builds the
                // body; an empty value leaves out the photo field.
                if (!file.isEmpty()) {
                    params.put("photo", file);
                }
                return params;
            }
        };
        enqueue(req, context);
    }

    /**
     * Shares the tickets endpoint with replyTicket, and the job field "new" tells the two apart.
     * The token travels only in the body because this is a plain StringRequest.
     */
    public void sendNewTicket(final String token, final String destination, final String subject, final String text, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        String url = baseUrl + "tickets";
        requestPending = true;
        StringRequest req = new StringRequest(Request.Method.POST, url, new JsonStatusListener(listener), new ConnectionErrorListener3(listener)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("destination", destination);
                params.put("subject", subject);
                params.put("text", text);
                params.put("job", "new");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        enqueue(req, context);
    }

    public void replyTicket(final String token, final String tid, final String destination, final String text, final String file, final Context context, final Callback<String> listener) {
        updateBaseUrl(context);
        String url = baseUrl + "tickets";
        requestPending = true;
        StringRequest req = new StringRequest(Request.Method.POST, url, new StatusResponseListener2(listener), new ConnectionErrorDelayListener(listener)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("tid", tid);
                params.put("destination", destination);
                params.put("text", text);
                // Unlike sendMessage, photo is always sent, even when file is empty.
                params.put("photo", file);
                params.put("job", "send");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        enqueue(req, context);
    }

    // Fetches the chat messages and support-chat answers not handed out before and stores them
    // in the messages and chattohelp tables, where the chat screens read them. Failures are
    // left to the next call.
    public void syncMessages(final Context context) {
        // This call must come first, because it creates dbHelper, which the next line reads.
        updateBaseUrl(context);
        final ChatDatabase db = dbHelper;
        // Without a stored user the token is sent empty; firebase is always read from the
        // database.
        final String token = db.hasUser() ? db.getUserToken() : "";
        final String firebase = db.getStoredToken();
        String url = baseUrl + "syncMessages";
        StringRequest req = new TokenRequest(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When ok is false nothing is stored and nobody is told, since this method
                    // takes no callback.
                    if (jsonObject.getBoolean("ok")) {
                        // The data array is read before the loop, so a reply without it stores
                        // nothing; messages are saved in reply order.
                        for (ChatMessage message : gson.fromJson(jsonObject.getJSONArray("data").toString(), ChatMessage[].class)) {
                            db.saveMessage(message);
                            // The chat opens from messages_cache: an edit replaces the copy there, a delete removes it.
                            if (message.getStatus() == -1) {
                                db.deleteCachedMessage(message.getMessage_id());
                            } else {
                                db.cacheMessage(message);
                            }
                        }
                        // tickets is read only after every message is stored, so a reply missing
                        // it keeps the messages but saves no tickets.
                        for (ChatTicket ticket : gson.fromJson(jsonObject.getJSONArray("tickets").toString(), ChatTicket[].class)) {
                            db.saveChatTicket(ticket);
                        }
                    }
                } catch (JSONException e) {
                    // An unreadable reply stores nothing.
                }
            }
        }, null, token) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("firebase", firebase);
                return params;
            }
        };
        enqueue(req, context);
    }
}
