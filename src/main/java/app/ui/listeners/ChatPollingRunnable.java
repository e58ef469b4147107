package app.ui.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalteren.app.Activities.ChatActivity;

import java.util.concurrent.TimeUnit;

/** Polls the local messages table and reloads the chat while there are rows. */
public final class ChatPollingRunnable implements Runnable {

    /** The chat screen this task belongs to. */
    public final ChatActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ChatPollingRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatActivity target = this.activity;

        // The loop runs until the thread is interrupted, so this must run off the main thread.
        // Sleeping on the main thread would freeze the UI.
        while (true) {
            // While inactive the query is skipped, but the 500 ms sleep still runs.
            if (target.active) {
                SQLiteDatabase database = target.dbHelper.getReadableDatabase();
                Cursor cursor = database.rawQuery("SELECT * FROM messages", null);
                boolean hasRows = cursor.getCount() > 0;
                cursor.close();

                if (hasRows) {
                    // UI work must run on the main thread. A reload is posted every half second
                    // for as long as any row exists.
                    target.runOnUiThread(new ChatMessagesLoadRunnable(target));
                }
            }

            try {
                TimeUnit.MILLISECONDS.sleep(500L);
            } catch (Exception e) {
                // An interrupt (the screen pausing or closing) ends the loop.
                Log.e("thread sleep", e.toString());
                return;
            }
        }
    }
}
