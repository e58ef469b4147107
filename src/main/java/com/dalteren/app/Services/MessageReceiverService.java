/*
 * Polls for new items rather than waiting for pushes. onCreate makes sure a device token row
 * exists, records the id of the newest stored support-chat row and posts an Observer on the main
 * looper. Each Observer run executes a MessageServiceTask and reposts itself INTERVAL ms later,
 * until onDestroy removes it. checkMessages asks ApiClient to sync, then counts unread messages
 * from other senders and new support answers. It uses notified and lastTicket so nothing is
 * counted twice, and posts one notification with that count when push notifications are enabled.
 */
package com.dalteren.app.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dalteren.app.Activities.LoginSMSActivity;
import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.R;

import app.api.ApiClient;
import app.api.ChatDatabase;
import app.api.PushPreferences;
import app.jalali.DigitConverter;
import app.service.MessageServiceTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for push delivery: keeps a device token in table token and, every few seconds, syncs
 * messages and support answers into the local tables and notifies of new ones.
 */
public class MessageReceiverService extends Service {
    /**
     * Delay in milliseconds between Observer runs, so about twelve runs a minute.
     */
    public static final long INTERVAL = 5000;
    /**
     * Channel id used both to create the channel and to build the notification; the two must match
     * for the notification to show on API 26 and above.
     */
    public static final String CHANNEL = "messages";
    /**
     * Observer runs are posted here, so each one starts on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ApiClient api = new ApiClient();
    // message ids already notified
    public final Set<String> notified = new HashSet<>();
    /**
     * Id of the last support-chat row already looked at. checkMessages asks only for rows after it
     * and moves it to each returned row's id. It starts at 0, and onCreate raises it to the newest
     * stored row.
     */
    public int lastTicket = 0;
    /**
     * Assigned in onCreate; it is null before that.
     */
    public ChatDatabase database;
    public Observer observer;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new ChatDatabase(this);
        // A random UUID is inserted only when no token is stored yet, so restarts keep the same
        // device token.
        if (database.getStoredToken().isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("usertoken", UUID.randomUUID().toString());
            database.getWritableDatabase().insert("token", null, values);
        }
        // Answers stored before this start are not announced again.
        List<ChatTicket> tickets = database.getChatTicketsAfter(0);
        // The last element's id becomes the resume point; an empty table leaves lastTicket at 0,
        // so every row counts on the first check.
        if (tickets.size() > 0) {
            lastTicket = tickets.get(tickets.size() - 1).getId();
        }
        observer = new Observer(this);
        // post rather than postDelayed, so the first run happens as soon as the main looper is
        // free instead of after INTERVAL.
        handler.post(observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed. onCreate then runs
        // again, which seeds lastTicket again and posts a new Observer.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the Observer ends the polling loop; otherwise the handler would keep reposting
        // it after the service is gone.
        handler.removeCallbacks(observer);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts a sync, then counts the unseen messages from others and the support answers that
     * earlier syncs stored and no screen has taken yet.
     */
    public void checkMessages() {
        api.syncMessages(this);
        int count = 0;
        // With no logged-in user own is empty, so every unseen message counts as coming from
        // someone else.
        String own = database.hasUser() ? database.getUsername() : "";
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT message_id FROM messages WHERE sender != ? AND status = ?",
                new String[]{String.valueOf(own), String.valueOf(ChatMessage.STATUS_NOT_SEEN)});
        // notified.add returns false for ids counted on an earlier run. Each unseen message
        // therefore adds to count once while the service lives, even if it stays unseen for many
        // runs.
        while (cursor.moveToNext()) {
            if (notified.add(cursor.getString(0))) {
                count++;
            }
        }
        cursor.close();
        // Every returned row moves lastTicket forward, including the user's own lines, but only
        // admin rows add to count. Example: lastTicket 7 with rows 8 (user) and 9 (admin) adds 1
        // and leaves lastTicket at 9.
        for (ChatTicket ticket : database.getChatTicketsAfter(lastTicket)) {
            lastTicket = ticket.getId();
            if ("admin".equals(ticket.getSender())) {
                count++;
            }
        }
        // With push turned off, the ids and lastTicket still advance, so those items are not
        // announced later even if push is turned on.
        if (count > 0 && new PushPreferences(this).isPushNotificationEnabled()) {
            showNotification(count);
        }
    }

    /**
     * Uses the fixed notification id 1, so each call replaces the previous notification instead of
     * adding another.
     */
    public void showNotification(int count) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.chat_new_message), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tapping the notification opens LoginSMSActivity. FLAG_IMMUTABLE is required for
        // PendingIntents from API 31 on.
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, LoginSMSActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.chat_new_message))
                .setContentText(DigitConverter.toPersianDigits(getString(R.string.chat_new_count, count)))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Runs MessageServiceTask now and then every INTERVAL ms while the service lives.
     */
    public static class Observer implements Runnable {
        public final MessageReceiverService service;

        public Observer(MessageReceiverService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // The task is built around this Observer and runs inline on the main thread.
            new MessageServiceTask(this).run();
            // The repost happens after the task returns, so the spacing between runs is INTERVAL
            // plus the task's own run time.
            service.handler.postDelayed(this, INTERVAL);
        }
    }
}
