/*
 * Drives the chat screen, the support chat, the photo viewer and the message receiver service end
 * to end under Robolectric, against the backend run by Backends. Native graphics mode makes
 * bitmaps really encode and decode. Each test makes fresh accounts with user, stores one as the
 * session, opens ChatActivity through its own openChat entry point, and then uses waitFor to run
 * the main looper. It keeps running until the adapter, a view, a toast or the backend's own
 * message list reaches the expected state. Every opened chat and created receiver is recorded, so
 * tearDown can close them after each test.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatMessageAdapter;
import app.api.ChatDatabase;

import com.dalteren.app.Activities.ChatActivity;
import com.dalteren.app.Activities.ChatticketActivity;
import com.dalteren.app.Activities.ImageviewActivity;
import com.dalteren.app.Activities.LoginActivity;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.Services.MessageReceiverService;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The messaging jobs through the app's own screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagingJobsTest {
    /**
     * Counts the accounts made so far; together with the nanoTime remainder it keeps usernames
     * distinct across tests.
     */
    private static int users = 0;
    private Application app;
    private ChatDatabase db;
    /**
     * Controllers of the open chats, newest last; closeChat always takes the last one.
     */
    private final List<ActivityController<ChatActivity>> chats = new ArrayList<>();
    /**
     * Receivers created by login or by the support test, all destroyed in tearDown.
     */
    private final List<ServiceController<MessageReceiverService>> receivers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Done before any screen is built, so every request a test's screens make goes to this
        // backend.
        Backends.pointAppAtBackend(app);
        db = new ChatDatabase(app);
    }

    /** Closes the chats and the receiver, so no chat thread or timer outlives its test. */
    @After
    public void tearDown() {
        // Each closeChat call removes one entry, so the loop ends. A chat a test already closed is
        // gone from the list and is never destroyed twice.
        while (!chats.isEmpty()) {
            closeChat();
        }
        for (ServiceController<MessageReceiverService> receiver : receivers) {
            receiver.destroy();
        }
        Backends.cancelRequests();
    }

    /** {token, id, photo url} of a new account, with a plan when asked. */
    private static String[] user(boolean plan) throws Exception {
        // Example: the third account, with a nanoTime ending in 42117, gets the name chat3_42117;
        // the modulo keeps the suffix to at most five digits.
        String token = Backends.newUser("chat" + (++users) + "_" + System.nanoTime() % 100000, "pass12", "1", "1370");
        // getMe with the new token returns the id and profile photo url that the chat screen needs
        // as index 1 and 2 of the array.
        JSONObject me = Backends.post("/api/v1/getMe", "token", token, "firebase", "").getJSONObject("data");
        if (plan) {
            // The plan is granted on the backend directly; the plan test shows that a sender
            // without one gets a plan dialog instead of sending.
            Backends.backend().givePlan(me.getString("id"), "test", 30);
        }
        return new String[]{token, me.getString("id"), me.getString("profile")};
    }

    /** Logs in as me (the real session) and starts the message receiver. */
    private void login(String[] me) {
        db.saveUser(me[0], me[1]);
        // Only the service's create step runs; the timers it posts are then driven by waitFor on
        // the main looper.
        receivers.add(Robolectric.buildService(MessageReceiverService.class).create());
    }

    /** Opens the chat with contact the way a conversation or profile does. */
    private ChatActivity openChat(String[] me, String[] contact) {
        // A bare Activity serves as the caller; its shadow captures the intent openChat starts,
        // and that intent builds the real ChatActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments are the contact id, my id, the contact's photo, "-1", and the title, which the
        // history test later expects in titleText.
        ChatActivity.openChat(from, contact[1], me[1], contact[2], "-1", "مخاطب");
        chats.add(Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup());
        ChatActivity chat = chats.get(chats.size() - 1).get();
        // The chat must survive setup; tests that expect it to finish later check that themselves.
        assertFalse(chat.isFinishing());
        return chat;
    }

    private void closeChat() {
        // Runs the newest chat through pause, stop and destroy, so its polling thread and timers
        // end with the test.
        chats.remove(chats.size() - 1).pause().stop().destroy();
    }

    /** Runs the main looper (Volley answers, the receiver's and the chat's timers) until cond holds. */
    private static void waitFor(BooleanSupplier cond) throws Exception {
        // The 25-second bound is wall-clock time. Each round advances the looper clock by 250 ms
        // and sleeps 20 ms of real time, so network and polling threads can post their results; a
        // one-second timer fires after four rounds.
        long end = System.currentTimeMillis() + 25000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // Checks once more, so a timeout fails here with "timed out" instead of letting the test
        // go on with stale state.
        assertTrue("timed out", cond.getAsBoolean());
    }

    /**
     * Exact text match against the adapter's list; with duplicate texts, only whether any row
     * matches is reported.
     */
    private static boolean has(ChatActivity chat, String text) {
        for (ChatMessage m : chat.chatAdapter.messages) {
            if (text.equals(m.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same match as has, but returns the first matching message and fails outright when there is
     * none.
     */
    private static ChatMessage find(ChatActivity chat, String text) {
        for (ChatMessage m : chat.chatAdapter.messages) {
            if (text.equals(m.getText())) {
                return m;
            }
        }
        throw new AssertionError("no message " + text);
    }

    private static ChatMessageAdapter.ChatViewHolder holder(ChatActivity chat, ChatMessage m) {
        // Without a measure and layout pass, RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height lets the few
        // messages of a test be laid out at once.
        chat.messageList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        chat.messageList.layout(0, 0, 1080, 4000);
        // A message missing from the list gives position -1, no holder, and a failure at the
        // assertNotNull.
        RecyclerView.ViewHolder h = chat.messageList.findViewHolderForAdapterPosition(chat.chatAdapter.messages.indexOf(m));
        assertNotNull(h);
        return (ChatMessageAdapter.ChatViewHolder) h;
    }

    private static void send(ChatActivity chat, String text) {
        // Mirrors typing and pressing send; the text test checks that the field is cleared right
        // after the click.
        chat.messageInput.setText(text);
        chat.sendButton.performClick();
    }

    /** The backend's copy of a message of the conversation, as reader sees it, or null. */
    private static JSONObject backendCopy(String[] reader, String[] contact, String text) throws Exception {
        // Queries the backend directly with the reader's token. A null result means the server
        // holds no such message for that reader, which the refused and deleted cases rely on.
        JSONArray list = Backends.post("/api/v1/getMessages", "token", reader[0], "contact", contact[1],
                "lastMessage", "-1", "firstpm", "0").getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            if (text.equals(list.getJSONObject(i).getString("text"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** A message of the local cache, as the chat screen finds it when it opens. */
    private ChatMessage cached(String id, String date, String text, int status, String[] from, String[] to) {
        // Writes straight to the local cache without the backend, so the chat shows these rows on
        // open. Status and date are set raw, which allows rows with status 2 or a non-numeric
        // date.
        ChatMessage m = new ChatMessage();
        m.setMessage_id(id);
        m.setDate(date);
        m.setText(text);
        m.setStatus(status);
        m.setSender(from[1]);
        m.setReceiver(to[1]);
        db.cacheMessage(m);
        return m;
    }

    private static String photoBase64(int color) {
        // A 24x24 single-colour PNG, base64-encoded without line breaks so it can be posted as one
        // form field.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void openChatShowsHistoryNameAndOnlineLine() throws Exception {
        String[] me = user(false), contact = user(true);
        // Sent before the chat opens, so it must come through the history load when the screen
        // starts.
        Backends.post("/api/v1/sendMessage", "token", contact[0], "contact", me[1], "text", "سلام از قبل");
        db.saveUser(me[0], me[1]);
        ChatActivity chat = openChat(me, contact);
        assertEquals("مخاطب", chat.titleText.getText().toString());
        // Both the history row and the online line must be filled; either may come first, so the
        // test waits for both.
        waitFor(() -> has(chat, "سلام از قبل") && chat.onlineText.getText().length() > 0);
        assertEquals("آنلاین", chat.onlineText.getText().toString());
        assertEquals(View.VISIBLE, holder(chat, find(chat, "سلام از قبل")).receivedLayout.getVisibility());
        // Opening the chat also stores the conversation's last message in the local database.
        assertEquals("سلام از قبل", db.getConversation(contact[1]).getLastpm());
        chat.avatarView.performClick();
        // The avatar opens a screen carrying the contact id under the extra "usshjshjde".
        assertEquals(contact[1], shadowOf(chat).getNextStartedActivity().getStringExtra("usshjshjde"));
        closeChat();
        // the history is cached: it shows again with the server out of reach
        Backends.pointAppAt(app, "http://127.0.0.1:1/");
        assertTrue(has(openChat(me, contact), "سلام از قبل"));
    }

    @Test
    public void messageWithNoChatOpenIsNotifiedAndTheChatClearsIt() throws Exception {
        String[] me = user(false), contact = user(true);
        login(me);
        Backends.post("/api/v1/sendMessage", "token", contact[0], "contact", me[1], "text", "کجایی؟");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no chat open, the receiver started by login must turn the incoming message into
        // exactly one notification.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        ChatActivity chat = openChat(me, contact);
        // Opening that contact's chat must both show the message and clear its notification.
        waitFor(() -> has(chat, "کجایی؟") && shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void sendTextArrivesAsOwnBubble() throws Exception {
        String[] me = user(true), contact = user(false);
        login(me);
        ChatActivity chat = openChat(me, contact);
        send(chat, "سلام، خوبی؟");
        // The field empties on the click itself, before any server reply.
        assertEquals("", chat.messageInput.getText().toString());
        waitFor(() -> has(chat, "سلام، خوبی؟"));
        ChatMessageAdapter.ChatViewHolder h = holder(chat, find(chat, "سلام، خوبی؟"));
        assertEquals(View.VISIBLE, h.sentLayout.getVisibility());
        // Read back as the contact, which proves the message reached the server and not just the
        // screen.
        assertNotNull(backendCopy(contact, me, "سلام، خوبی؟"));
    }

    @Test
    public void sendPhotoPickedComesBackByUrl() throws Exception {
        String[] me = user(true), contact = user(false);
        login(me);
        ChatActivity chat = openChat(me, contact);
        chat.imageButton.performClick();
        // The image button asks for a result through a chooser; the test answers that request
        // below with a content uri.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves real red PNG bytes for the uri, so the chat reads and
        // uploads an actual image.
        shadowOf(app.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(Base64.decode(photoBase64(Color.RED), Base64.DEFAULT)));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> !chat.chatAdapter.messages.isEmpty());
        ChatMessage photo = chat.chatAdapter.messages.get(0);
        // After the upload, the message holds a url on the backend's port, not the picked content
        // uri.
        assertTrue(photo.getPhoto().startsWith("http://127.0.0.1:" + Backends.backend().port() + "/"));
        // The image view shows only after the picture loads back from that url, so this needs its
        // own wait.
        waitFor(() -> holder(chat, photo).sentImage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void planDialogThenCustomMessageOnceAPlanIsGiven() throws Exception {
        String[] me = user(false), contact = user(false);
        login(me);
        ChatActivity chat = openChat(me, contact);
        send(chat, "پیام دلخواه");
        // A sender without a plan gets this dialog instead of a send; the null backend copy below
        // confirms nothing was stored.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.plan_dialog_chat_tv)).getText().toString().contains("پلن"));
        assertNull(backendCopy(contact, me, "پیام دلخواه"));
        ((Button) dialog.findViewById(R.id.plan_dialog_chat_btn_buy_plan)).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        // The buy button opens the dashboard with the job extra "buyosdpleansa" and finishes the
        // chat.
        assertEquals("com.dalteren.app.Activities.DashboardActivity", next.getComponent().getClassName());
        assertEquals("buyosdpleansa", next.getStringExtra("job"));
        assertTrue(chat.isFinishing());
        // Removes the finished chat's controller, so tearDown never runs it down again.
        closeChat();

        // Once the backend grants the plan, a newly opened chat sends the same text normally.
        Backends.backend().givePlan(me[1], "test", 30);
        ChatActivity again = openChat(me, contact);
        send(again, "پیام دلخواه");
        waitFor(() -> has(again, "پیام دلخواه"));
        assertNotNull(backendCopy(contact, me, "پیام دلخواه"));
    }

    @Test
    public void editThenDeleteOwnMessage() throws Exception {
        String[] me = user(true), contact = user(false);
        Backends.post("/api/v1/sendMessage", "token", me[0], "contact", contact[1], "text", "متن اول");
        Backends.post("/api/v1/sendMessage", "token", me[0], "contact", contact[1], "text", "پیام دوم");
        login(me);
        ChatActivity chat = openChat(me, contact);
        waitFor(() -> has(chat, "متن اول") && has(chat, "پیام دوم"));
        // A click on one of my own bubbles opens an action dialog titled with that message's text.
        holder(chat, find(chat, "متن اول")).sentLayout.performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        assertEquals("متن اول", ((TextView) actions.findViewById(R.id.tv_top_editdelete_dialog)).getText().toString());
        // Edit replaces the action dialog with an edit dialog that is prefilled with the current
        // text.
        actions.findViewById(R.id.editdelete_edit_dialog).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.editdelete_edt);
        assertEquals("متن اول", input.getText().toString());
        input.setText("متن ویرایش شده");
        edit.findViewById(R.id.editdelete_submit).performClick();
        waitFor(() -> has(chat, "متن ویرایش شده"));
        assertFalse(edit.isShowing());
        assertEquals("پیام ویرایش شد", ShadowToast.getTextOfLatestToast());

        holder(chat, find(chat, "پیام دوم")).sentLayout.performClick();
        // One click on delete in the action dialog is enough to remove the message.
        ShadowDialog.getLatestDialog().findViewById(R.id.editdelete_delete_dialog).performClick();
        waitFor(() -> !has(chat, "پیام دوم"));
        // The server copy must be gone as well, not only the row on screen.
        assertNull(backendCopy(contact, me, "پیام دوم"));
        // opened again, the chat shows the edit and not the deleted message
        closeChat();
        ChatActivity again = openChat(me, contact);
        waitFor(() -> has(again, "متن ویرایش شده"));
        // Reopening proves the edit and the delete outlast the screen that made them.
        assertFalse(has(again, "متن اول") || has(again, "پیام دوم"));
    }

    @Test
    public void liveMessageIsMarkedSeenAndOwnMessageGetsSecondTick() throws Exception {
        String[] me = user(true), contact = user(true);
        login(me);
        ChatActivity chat = openChat(me, contact);
        send(chat, "اینجایی؟");
        waitFor(() -> has(chat, "اینجایی؟"));
        // Just after sending, only the first tick shows, because the contact has not read the
        // message.
        assertEquals(View.GONE, holder(chat, find(chat, "اینجایی؟")).sentSecondCheck.getVisibility());

        Backends.post("/api/v1/sendMessage", "token", contact[0], "contact", me[1], "text", "آره، اینجام");
        waitFor(() -> has(chat, "آره، اینجام"));
        assertEquals(View.VISIBLE, holder(chat, find(chat, "آره، اینجام")).receivedLayout.getVisibility());
        waitFor(() -> {
            try {
                // With the chat open, the incoming message must be marked seen on the server. If
                // no copy exists yet, the null causes an exception that becomes an AssertionError
                // and ends the test instead of waiting.
                return backendCopy(contact, me, "آره، اینجام").getInt("status") == ChatMessage.STATUS_SEEN;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the contact reads the chat: the sender's side shows the second tick
        Backends.post("/api/v1/seenOnly", "token", contact[0], "contact", me[1]);
        // After the contact's seenOnly call, the open chat must make the second tick visible on
        // its own.
        waitFor(() -> holder(chat, find(chat, "اینجایی؟")).sentSecondCheck.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowsShowTheirTimesAndHeadersWhenBoundAgain() throws Exception {
        String[] me = user(true), contact = user(false);
        db.saveUser(me[0], me[1]);
        // Dates are seconds since the epoch, as strings; the cached row with an empty date is the
        // non-numeric case.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        cached("20", now, "اعلان", 2, contact, me);
        cached("21", "", "بی تاریخ", 0, contact, me);
        cached("22", now, "از من", 0, me, contact);
        ChatActivity chat = openChat(me, contact);
        // a received message whose date is not a number is shown without its time
        assertEquals(View.VISIBLE, holder(chat, find(chat, "بی تاریخ")).receivedLayout.getVisibility());

        // a holder that showed a status-2 message shows the times of the messages it gets next
        ChatMessageAdapter.ChatViewHolder recycled = chat.chatAdapter.onCreateViewHolder(chat.messageList, 0);
        chat.chatAdapter.onBindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.receivedTime.getVisibility());
        chat.chatAdapter.onBindViewHolder(recycled, 2);
        assertEquals(View.VISIBLE, recycled.sentTime.getVisibility());
        chat.chatAdapter.onBindViewHolder(recycled, 0);
        chat.chatAdapter.onBindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.receivedTime.getVisibility());

        // an older message of the same day takes the date header from the row that was first
        assertEquals(View.VISIBLE, holder(chat, find(chat, "اعلان")).dateText.getVisibility());
        // Adding a same-day message with a lower id moves the header to it, and the former first
        // row loses its header.
        chat.chatAdapter.addMessage(cached("5", now, "قدیمی", 0, contact, me));
        assertEquals(View.VISIBLE, holder(chat, find(chat, "قدیمی")).dateText.getVisibility());
        assertEquals(View.GONE, holder(chat, find(chat, "اعلان")).dateText.getVisibility());
    }

    @Test
    public void chatPausedAndResumedStillGetsNewMessages() throws Exception {
        String[] me = user(false), contact = user(true);
        login(me);
        ChatActivity chat = openChat(me, contact);
        // The reference is kept so the test can check that pause ends the polling thread within
        // two seconds, and that resume still delivers new messages afterwards.
        Thread polling = chat.onlineThread;
        chats.get(0).pause();
        polling.join(2000);
        assertFalse(polling.isAlive());
        chats.get(0).resume();
        Backends.post("/api/v1/sendMessage", "token", contact[0], "contact", me[1], "text", "برگشتی؟");
        waitFor(() -> has(chat, "برگشتی؟"));
    }

    @Test
    public void photoOpensFullScreen() throws Exception {
        String[] me = user(false), contact = user(true);
        Backends.post("/api/v1/sendMessage", "token", contact[0], "contact", me[1], "text", " ", "photo", photoBase64(Color.BLUE));
        login(me);
        ChatActivity chat = openChat(me, contact);
        waitFor(() -> !chat.chatAdapter.messages.isEmpty());
        ChatMessage photo = chat.chatAdapter.messages.get(0);
        waitFor(() -> holder(chat, photo).receivedImage.getVisibility() == View.VISIBLE);
        holder(chat, photo).receivedImage.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(photo.getPhoto(), next.getStringExtra("link"));
        ImageviewActivity viewer = Robolectric.buildActivity(ImageviewActivity.class, next).setup().get();
        waitFor(() -> viewer.photoView.getDrawable() != null);
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void photoThatCannotLoadOffersRetryAndShowsItsToast() throws Exception {
        String[] me = user(true), contact = user(false);
        db.saveUser(me[0], me[1]);
        ChatMessage gone = new ChatMessage();
        gone.setMessage_id("1");
        gone.setDate(String.valueOf(System.currentTimeMillis() / 1000));
        gone.setText(" ");
        gone.setPhoto("http://127.0.0.1:" + Backends.backend().port() + "/photos/gone.png");
        gone.setSender(me[1]);
        gone.setReceiver(contact[1]);
        db.cacheMessage(gone);
        ChatActivity chat = openChat(me, contact);
        waitFor(() -> holder(chat, chat.chatAdapter.messages.get(0)).sentImageDownload.hasOnClickListeners());
        ChatMessageAdapter.ChatViewHolder h = holder(chat, chat.chatAdapter.messages.get(0));
        assertEquals(View.VISIBLE, h.sentImageDownload.getVisibility());
        h.sentImageDownload.performClick();
        assertEquals(View.VISIBLE, h.sentImageProgress.getVisibility());
        waitFor(() -> "لود عکس با خطا مواجهه شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, h.sentImageDownload.getVisibility());
    }

    @Test
    public void supportChatBeforeLoginGetsAnAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen starts the receiver itself, so the test builds the service from that
        // started intent.
        receivers.add(Robolectric.buildService(MessageReceiverService.class, shadowOf(app).getNextStartedService()).create());
        login.findViewById(R.id.login_ll_chatticket).performClick();
        ChatticketActivity support = Robolectric.buildActivity(ChatticketActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        support.chatText.setText("رمزم را فراموش کرده ام");
        support.sendButton.performClick();
        // The cleared field marks a successful send, which the toast then confirms.
        waitFor(() -> support.chatText.getText().length() == 0);
        assertEquals("پیام شما برای پشتیبانی ارسال شد", ShadowToast.getTextOfLatestToast());

        // The admin's answer goes to the stored token; the test expects the backend call to return
        // null on success.
        assertNull(Backends.backend().answerChat(db.getStoredToken(), "از بخش فراموشی رمز اقدام کنید"));
        // The screen must pick up the answer, giving the user's line first and the admin's second.
        waitFor(() -> support.tickets.size() == 2);
        assertEquals("user", support.tickets.get(0).getSender());
        assertEquals("admin", support.tickets.get(1).getSender());
        assertEquals("از بخش فراموشی رمز اقدام کنید", support.tickets.get(1).getText());

        // a closed support chat stops looking for new lines
        ActivityController<ChatticketActivity> second = Robolectric.buildActivity(ChatticketActivity.class).setup();
        second.pause().stop().destroy();
        ChatTicket late = new ChatTicket();
        late.setId(support.tickets.get(1).getId() + 1);
        late.setSender("admin");
        late.setText("پیام دیر");
        db.saveChatTicket(late);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, second.get().tickets.size());
        waitFor(() -> support.tickets.size() == 3);
    }

    @Test
    public void emptyTextsAreRefusedWithTheirToasts() throws Exception {
        String[] me = user(true), contact = user(false);
        // Created through the backend so there is an own message to try editing below.
        Backends.post("/api/v1/sendMessage", "token", me[0], "contact", contact[1], "text", "برای ویرایش");
        login(me);
        ChatActivity chat = openChat(me, contact);
        // An empty send is refused on the spot with a toast, so no wait is needed.
        send(chat, "");
        assertEquals("متن پیام نمی تواند خالی باشد", ShadowToast.getTextOfLatestToast());

        waitFor(() -> has(chat, "برای ویرایش"));
        holder(chat, find(chat, "برای ویرایش")).sentLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editdelete_edit_dialog).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editdelete_edt)).setText("   ");
        // Whitespace-only text is also refused; the dialog stays open and the server copy keeps
        // its text.
        edit.findViewById(R.id.editdelete_submit).performClick();
        assertEquals("پیام نمی تواند خالی باشد", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertNotNull(backendCopy(contact, me, "برای ویرایش"));

        ChatticketActivity support = Robolectric.buildActivity(ChatticketActivity.class).setup().get();
        // The support chat refuses an empty field with its own toast.
        support.sendButton.performClick();
        assertEquals("پیام ارسالی نمیتواند خالی باشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalAndConnectionFailureAreShown() throws Exception {
        String[] me = user(true), contact = user(false);
        // The contact blocks me first, so the server refuses my send and the chat shows the reason
        // as a toast.
        Backends.post("/api/v1/block", "token", contact[0], "id", me[1]);
        login(me);
        ChatActivity chat = openChat(me, contact);
        send(chat, "سلام");
        waitFor(() -> "این کاربر شما را مسدود کرده است".equals(ShadowToast.getTextOfLatestToast()));

        // Repointed mid-test, the already open chat uses the unreachable address for its next send
        // and reports the failure as a toast.
        Backends.pointAppAt(app, "http://127.0.0.1:1/");
        send(chat, "سلام دوباره");
        waitFor(() -> "اختلال در برقراری ارتباط با سرور".equals(ShadowToast.getTextOfLatestToast()));
        // the support chat shows it in an error dialog
        ChatticketActivity support = Robolectric.buildActivity(ChatticketActivity.class).setup().get();
        support.chatText.setText("کمک");
        support.sendButton.performClick();
        // The support screen turns its loading dialog into an error dialog with the same text and
        // keeps the typed text for another try.
        waitFor(() -> support.loadingDialog.progressDialog.getAlertType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("اختلال در برقراری ارتباط با سرور", support.loadingDialog.progressDialog.getTitleText());
        assertEquals("کمک", support.chatText.getText().toString());
    }
}
