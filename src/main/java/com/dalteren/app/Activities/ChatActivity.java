/*
 * Shows one chat conversation. The screen is launched through openChat with five string extras;
 * onCreate checks them, fills a RecyclerView from the local messages_cache table, marks unseen
 * incoming messages as seen, and starts the background work. Three repeating paths keep the screen
 * current. updateOnlineStatus posts a follow-up task 7 seconds after each getOnline reply;
 * pollToken re-checks the token table every 1 or 7 seconds; and worker threads run
 * ChatPollingRunnable and ChatLoadRunnable. The shared active flag gates this work: onCreate and
 * onResume set it, and onPause and onDestroy clear it, so calls scheduled after that return
 * without doing anything. A picked image is recompressed to JPEG, Base64-encoded and sent as a
 * message.
 */
package com.dalteren.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.AppHelpers;

import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.User;
import com.dalteren.app.R;
import com.dalteren.app.Utils.LinearSmoothScroll;
import com.dalteren.app.Views.FontAwesome;

import app.ui.listeners.ChatBackListener;
import app.ui.listeners.ChatDialogDismissListener;
import app.ui.listeners.ChatExitClickListener;
import app.ui.listeners.ChatLayoutChangeListener;
import app.ui.listeners.ChatLoadRunnable;
import app.ui.listeners.ChatPickImageListener;
import app.ui.listeners.ChatPollingRunnable;
import app.ui.listeners.ChatProfileClickListener;
import app.ui.listeners.ChatRefreshRunnable;
import app.ui.listeners.ChatRefreshTask;
import app.ui.listeners.ChatAvatarClickListener;
import app.ui.listeners.ChatSendListener;
import app.ui.listeners.MessageLongClickListener;
import app.ui.listeners.MessageSeenCallback;

import app.adapters.ChatMessageAdapter;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.DelayedConnectionErrorListenerC;
import app.api.ResultMessageDelayListener;
import app.api.TokenContactRequest;

import app.jalali.DigitConverter;
import app.jalali.ProgressDialogManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult compares against; a result with any other code gets the
     * parse-error toast instead.
     */
    public int PICK_IMAGE_REQUEST = 1;
    /**
     * Base64 JPEG text of the most recently picked image; it is replaced on each pick and stays
     * empty until the first one.
     */
    public String encodedPhoto = "";
    public RecyclerView messageList;
    public LinearLayoutManager layoutManager;
    public FontAwesome sendButton;
    public EditText messageInput;
    public TextView titleText, onlineText;
    public FontAwesome backButton;
    public ChatMessageAdapter chatAdapter;
    /**
     * Set to the same list that onCreate passes to the adapter's constructor.
     */
    public List<ChatMessage> messages;
    /**
     * Filled from the launch extras in onCreate, which finishes the activity if any of them is
     * null or empty; userId is the party whose cached messages and online time are queried.
     */
    public String userId = "", receiverId = "", photoUrl = "", userPhoto = "", userName = "";
    public ApiClient chatApi = new ApiClient();
    public Thread onlineThread;
    public ChatDatabase dbHelper = new ChatDatabase(this);
    public ProgressDialogManager loadingDialog = new ProgressDialogManager();
    public CircleImageView avatarView;
    public FontAwesome imageButton;
    public Thread messageLoadThread;
    /**
     * Read by every self-rescheduling call before it does any work, so clearing it stops those
     * chains at their next tick.
     */
    public boolean active = false;
    public static final int DEFAULT_STATE = MODE_PRIVATE;

    /**
     * Each value goes in under its own fixed key, and onCreate reads it back with exactly the same
     * key, so the two sets of keys must stay identical; the argument order differs from the order
     * of the puts.
     */
    public static void openChat(Context packageContext, String userId, String receiverId, String photoUrl, String userPhoto, String userName) {
        Intent chatIntent = new Intent(packageContext, ChatActivity.class);
        chatIntent.putExtra("ahgsdkhgkads", userId);
        chatIntent.putExtra("aasddashgsdkhgkads", userName);
        chatIntent.putExtra("ahgsdkh213gkads", receiverId);
        chatIntent.putExtra("ahgasassdkhgkads", photoUrl);
        chatIntent.putExtra("ahgasassdkhgkad25s", userPhoto);
        packageContext.startActivity(chatIntent);
    }

    /**
     * The getOnline callback; ChatRefreshRunnable and ChatRefreshTask reach the screen through it.
     */
    public abstract class Worker implements ApiClient.Callback {
        /**
         * The enclosing activity, captured once so that code holding only this callback can reach
         * the screen's views and state.
         */
        public final ChatActivity activity = ChatActivity.this;
    }

    /**
     * Asks the server when userId was last online, sending the stored token; success updates
     * onlineText, and both success and failure post the next refresh task after 7000 ms.
     */
    public final void updateOnlineStatus() {
        if (active) {
            ApiClient client = chatApi;
            String token = dbHelper.getUserToken();
            String contactId = userId;
            ApiClient.Callback callback = new Worker() {
                @Override
                public void onSuccess(boolean success, Object result) {
                    // The result is cast to a String; when AppHelpers.isOnline accepts it, a fixed
                    // online label is shown instead of an elapsed time.
                    String lastOnline = (String) result;
                    if (AppHelpers.isOnline(lastOnline)) {
                        onlineText.setText("آنلاین");
                    } else {


                        // lastOnline must be a numeric string here because it is parsed as a long;
                        // the formatted elapsed text is split on the " و " joiner and only the
                        // leading part is kept, so text shaped "A و B" yields just "A".
                        String date[] = AppHelpers.formatElapsed(AppHelpers.toCalendar(Long.parseLong(lastOnline))).split(" و ");
                        // The suffix starts with two spaces, and the regex then collapses any run
                        // of two or more whitespace characters into one, before the digits are
                        // converted for display.
                        onlineText.setText(DigitConverter.toPersianDigits((date[0] + "  پیش ").replaceAll("\\s{2,}", " ")));
                    }

                    // Passes this Worker rather than the activity, so the posted task can reach
                    // the screen through the Worker's activity field.
                    new Handler().postDelayed(new ChatRefreshRunnable(this), 7000);
                }

                @Override
                public void onFailure(String error) {
                    new Handler().postDelayed(new ChatRefreshTask(this), 7000);

                }
            };
            // The base URL is refreshed before baseUrl is read on the next lines, so the request
            // goes to the current server.
            client.updateBaseUrl(this);
            // requestPending is static, so setting it here is seen by every ApiClient instance.
            ApiClient.requestPending = true;
            String url = client.baseUrl + "getOnline";
            // The success and error listeners wrap the same callback, so each reply, good or
            // failed, ends in exactly one of its two methods.
            client.enqueue(new TokenContactRequest(client, 1, url, new ResultMessageDelayListener(callback),
                    new DelayedConnectionErrorListenerC(callback), token, contactId), this);
        }

    }

    /**
     * Counts the rows in the token table. While it is empty it retries every second; once rows
     * exist it runs checkLoginOnStart and checks again every 7 seconds, until active becomes
     * false.
     */
    public final void pollToken() {
        if (active) {
            Cursor result = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM token", null);

            // The count is taken before the cursor is closed, because it can't be read afterwards.
            boolean hasRows = result.getCount() > 0;
            result.close();
            if (!hasRows) {
                Log.d("i am online", "token db was empty");
                new Handler().postDelayed(() -> pollToken(), 1000);
            } else {
                chatApi.checkLoginOnStart(this);
                new Handler().postDelayed(() -> pollToken(), 7000);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent startIntent = getIntent();
        if (startIntent == null) {
            finish();
        } else {
            Bundle data = startIntent.getExtras();
            // finish() does not return from onCreate, so all of the setup stays inside the else
            // branches to keep it from running on a closing activity.
            if (data == null || data.isEmpty()) {
                finish();
            } else {
                // Set before any background work starts, because those paths stop as soon as they
                // find it false.
                active = true;
                userId = data.getString("ahgsdkhgkads");
                userName = data.getString("aasddashgsdkhgkads");
                receiverId = data.getString("ahgsdkh213gkads");
                photoUrl = data.getString("ahgasassdkhgkads");
                userPhoto = data.getString("ahgasassdkhgkad25s");
                // All five extras must be present and non-empty; a single missing one closes the
                // screen.
                if (userId == null || photoUrl == null || receiverId == null || userPhoto == null || userName == null || userId.isEmpty() || photoUrl.isEmpty() || receiverId.isEmpty() || userPhoto.isEmpty() || userName.isEmpty()) {
                    finish();
                } else {

                    // The value "-1" means the own photo is unknown, so getMe fetches the profile
                    // and the photo is handed to the adapter once the adapter exists.
                    if (userPhoto.equals("-1")) {
                        chatApi.getMe(dbHelper.getUserToken(), dbHelper.getStoredToken(), this, new ApiClient.Callback() {
                            @Override
                            public void onSuccess(boolean success, final Object result) {
                                User user = (User) result;
                                userPhoto = user.getPhoto();
                                // wait until the adapter has been created
                                while (active && chatAdapter == null) {
                                }
                                chatAdapter.senderPhoto = userPhoto;
                                chatAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        });
                    }
                    messageList = findViewById(R.id.chatActivity_rv);

                    onlineText = findViewById(R.id.chatActivity_online);
                    titleText = findViewById(R.id.textView6);
                    avatarView = findViewById(R.id.circleImageView2);
                    imageButton = findViewById(R.id.fontAwesome4);
                    messageInput = findViewById(R.id.chatActivity_txt);
                    sendButton = findViewById(R.id.chatActivity_send);
                    backButton = findViewById(R.id.chat_back);
                    titleText.setText(userName);
                    backButton.setOnClickListener(new ChatBackListener(this));
                    // The cache is read for every row where userId is the sender or the receiver,
                    // ordered by message_id cast to an integer, so id "10" comes after "9" rather
                    // than before it as it would in text order.
                    ArrayList<ChatMessage> cachedMessages = new ArrayList<>();
                    Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                            "SELECT * FROM messages_cache WHERE sender = ? OR receiver = ? ORDER BY CAST(message_id AS INTEGER)",
                            new String[]{userId, userId});
                    // On an empty result moveToFirst fails and isAfterLast is true, so the loop
                    // body never runs and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ChatMessage message = new ChatMessage();
                        // SELECT * is read by column position: id, date, text, photo, status,
                        // sender, receiver, so this mapping depends on the table's column order.
                        message.setMessage_id(cursor.getString(0));
                        message.setDate(cursor.getString(1));
                        message.setText(cursor.getString(2));
                        message.setPhoto(cursor.getString(3));
                        message.setStatus(cursor.getInt(4));
                        message.setSender(cursor.getString(5));
                        message.setReceiver(cursor.getString(6));
                        // A photo value that is null or shorter than 5 characters is treated as no
                        // photo.
                        if (message.getPhoto() == null || message.getPhoto().length() < 5) {
                            message.setPhoto(ChatMessage.NO_PHOTO);
                        }
                        cachedMessages.add(message);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    messages = cachedMessages;
                    chatAdapter = new ChatMessageAdapter(cachedMessages, new MessageLongClickListener(this), userPhoto, photoUrl, receiverId);

                    layoutManager = new LinearSmoothScroll(this, RecyclerView.VERTICAL, false);
                    // scrollSpeedFactor is static, so this value applies to every
                    // LinearSmoothScroll, not only to this list.
                    LinearSmoothScroll.scrollSpeedFactor = 1e-09F;
                    messageList.setLayoutManager(layoutManager);
                    messageList.setAdapter(chatAdapter);
                    chatAdapter.notifyDataSetChanged();
                    // Scrolls only when there is at least one message, since an empty list would
                    // give position -1.
                    if (messages.size() > 0)
                        messageList.smoothScrollToPosition(messages.size() - 1);


                    updateOnlineStatus();
                    startWorkerThread();
                    // Within onCreate the field is still null, so a new thread is created and its
                    // NEW state lets the next check start it.
                    if (messageLoadThread == null) {
                        messageLoadThread = new Thread(new ChatLoadRunnable(this));
                    }

                    if (messageLoadThread.getState() == Thread.State.NEW || !messageLoadThread.isAlive()) {
                        messageLoadThread.start();
                    }
                    AppHelpers.loadImage(this, photoUrl, avatarView);
                    // The cast fails if the list's animator is not a SimpleItemAnimator; the
                    // exception is swallowed and the default animations stay on. Turning change
                    // animations off stops updated rows from cross-fading.
                    try {
                        ((SimpleItemAnimator) messageList.getItemAnimator()).setSupportsChangeAnimations(false);
                    } catch (Exception e) {

                    }
                    // Collects cached incoming messages still marked not seen, meaning userId is
                    // the sender, the local username is the receiver, and the status is
                    // STATUS_NOT_SEEN.
                    ArrayList<ChatMessage> unseenMessages = new ArrayList<>();
                    Cursor unseenCursor = dbHelper.getReadableDatabase().rawQuery(
                            "SELECT * FROM messages_cache WHERE (sender = ? AND receiver = ?) AND status = ?  ORDER BY message_id",
                            new String[]{userId, String.valueOf(dbHelper.getUsername()), String.valueOf(ChatMessage.STATUS_NOT_SEEN)});
                    unseenCursor.moveToFirst();
                    while (!unseenCursor.isAfterLast()) {
                        ChatMessage message = new ChatMessage();
                        message.setMessage_id(unseenCursor.getString(0));
                        message.setDate(unseenCursor.getString(1));
                        message.setText(unseenCursor.getString(2));
                        message.setPhoto(unseenCursor.getString(3));
                        message.setStatus(unseenCursor.getInt(4));
                        message.setSender(unseenCursor.getString(5));
                        message.setReceiver(unseenCursor.getString(6));
                        if (message.getPhoto() == null || message.getPhoto().length() < 5) {
                            message.setPhoto(ChatMessage.NO_PHOTO);
                        }
                        unseenMessages.add(message);
                        unseenCursor.moveToNext();
                    }
                    unseenCursor.close();
                    // One setSeenOnly request goes out for each listed message whose receiver
                    // equals receiverId, and each gets its own MessageSeenCallback bound to that
                    // message.
                    for (ChatMessage msg : unseenMessages) {
                        if (msg.getReceiver().equals(receiverId) && msg.getStatus() == ChatMessage.STATUS_NOT_SEEN) {
                            chatApi.setSeenOnly(dbHelper.getUserToken(), userId, this, new MessageSeenCallback(this, msg));
                        }
                    }
                    pollToken();
                    imageButton.setOnClickListener(new ChatPickImageListener(this));

                    sendButton.setOnClickListener(new ChatSendListener(this));
                    titleText.setOnClickListener(new ChatProfileClickListener(this));
                    avatarView.setOnClickListener(new ChatAvatarClickListener(this));


                    messageList.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));
                    // A further seen request for userId is sent whether or not any unseen rows
                    // were found; its success result is ignored and a failure is shown as a toast.
                    chatApi.setSeenOnly(dbHelper.getUserToken(), userId, this, new ApiClient.Callback() {


                        @Override
                        public void onSuccess(boolean success, Object result) {
                            String s = (String) result;
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(ChatActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code reaching this activity shows the parse-error toast.
        if (requestCode == PICK_IMAGE_REQUEST) {
            // A cancelled or failed pick does nothing, and no progress dialog is shown.
            if (resultCode == RESULT_OK) {
                // Every exit after this point schedules a dismiss, so the progress dialog never
                // stays up.
                loadingDialog.showProgress(this);
                InputStream iStream;
                Uri imageUri = data.getData();
                try {
                    // A missing Uri is routed into the same catch as a file that can't be opened,
                    // so both give the same error toast.
                    if (imageUri == null) {
                        throw new FileNotFoundException();
                    }
                    iStream = getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException error) {


                    loadingDialog.scheduleDismiss();
                    Toast.makeText(this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha,
                // which halves memory for the full-size decode.
                bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                final Bitmap bitmap = BitmapFactory.decodeStream(iStream, null, bmOptions);
                AppHelpers.closeQuietly(iStream);
                // A file that is not an image is refused like one that cannot be opened.
                if (bitmap == null) {
                    loadingDialog.scheduleDismiss();
                    Toast.makeText(this, "خطا در ارسال عکس", Toast.LENGTH_LONG).show();
                    return;
                }
                ByteArrayOutputStream imageByteArray = new ByteArrayOutputStream();
                // Quality 90 on a 0 to 100 scale; the JPEG bytes are what get Base64-encoded and
                // sent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageByteArray);
                byte[] imageBytes = imageByteArray.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, so the encoded text is sent
                // with them.
                encodedPhoto = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                // The photo goes out as the image argument, with a single space as the text
                // argument.
                chatApi.sendMessage(dbHelper.getUserToken(), userId, encodedPhoto, " ", this, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(boolean success, Object result) {
                        String type = (String) result;
                        loadingDialog.scheduleDismiss();
                        // Only a successful reply whose result is "plan" opens the plan dialog;
                        // any other successful result just closes the progress dialog.
                        if (success && type.equals("plan"))
                            showPlanDialog(ChatActivity.this, "کاربر گرامی،برای ارسال پیام دلخواه باید دارای پلن باشید و یا مخاطب شما دارای پلن باشد و به پیام شما پاسخ دهد. با شرایط فعلی فقط پیام پیش فرض برای مخاطب تان ارسال خواهد شد");

                    }

                    @Override
                    public void onFailure(final String error) {
                        loadingDialog.scheduleDismiss();
                        Toast.makeText(ChatActivity.this, error, Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            Toast.makeText(this, "خطا در تجزیه اطلاعات دریافتی", Toast.LENGTH_LONG).show();

        }

    }



    @Override
    public void onDestroy() {
        // Clearing active first makes any pending handler callbacks return without work; the
        // worker thread is interrupted separately.
        active = false;
        if (onlineThread != null) {
            onlineThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onlineThread != null) {
            // The interrupt ends the thread; onResume starts a new one.
            onlineThread.interrupt();
            onlineThread = null;
        }
        // Cleared after the interrupt, so the chains stop until onResume sets the flag again.
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the flag and restarts the worker thread and the token polling;
        // updateOnlineStatus is not restarted here.
        active = true;
        startWorkerThread();
        pollToken();
    }

    /**
     * A running thread is left alone. Otherwise a fresh thread replaces it, and because that
     * thread is in the NEW state the second check starts it.
     */
    public final void startWorkerThread() {
        // A thread that has ended can't be started again, so a new one takes its place.
        if (onlineThread == null || !onlineThread.isAlive()) {
            onlineThread = new Thread(new ChatPollingRunnable(this));
        }

        if (onlineThread.getState() == Thread.State.NEW || !onlineThread.isAlive()) {
            onlineThread.start();
        }
    }

    /**
     * Builds an AlertDialog from the plan layout with the given text; "not now" dismisses it,
     * while the buy button's listener receives both the activity and the dialog. Any exception
     * while building it is swallowed, so a failure simply shows no dialog.
     */
    public static void showPlanDialog(final ChatActivity context, String text) {
        try {
            View bottomSheet = LayoutInflater.from(context).inflate(R.layout.plan_dialog_chat_layout, null, false);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setView(bottomSheet);
            dialog.setCancelable(true);
            final AlertDialog dialogMain = dialog.create();
            TextView tv = bottomSheet.findViewById(R.id.plan_dialog_chat_tv);
            Button notNow = bottomSheet.findViewById(R.id.plan_dialog_chat_btn_not_now);
            Button buyPlan = bottomSheet.findViewById(R.id.plan_dialog_chat_btn_buy_plan);
            tv.setText(text);
            notNow.setOnClickListener(new ChatDialogDismissListener(dialogMain));


            buyPlan.setOnClickListener(new ChatExitClickListener(context, dialogMain));
            dialogMain.show();
        } catch (Exception ignored) {

        }


    }

}
