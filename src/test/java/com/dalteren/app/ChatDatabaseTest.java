/*
 * Checks ChatDatabase on Robolectric's application context. Saving a message whose message_id
 * already exists must replace the stored row. getConversations must sort conversations by their
 * last message id and count the unseen cached messages for each one. Small factory methods build
 * the messages and conversations with fixed dates, so only the fields under test differ.
 */
package com.dalteren.app;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import app.api.ChatDatabase;

import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of the local database that the chat and conversation lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {
    private ChatDatabase db;

    @Before
    public void setUp() {
        // Each test gets a new helper on the application context.
        db = new ChatDatabase(RuntimeEnvironment.getApplication());
    }

    private static ChatMessage message(String id, String text, int status, String sender) {
        ChatMessage message = new ChatMessage();
        message.setMessage_id(id);
        // Every message has the same date, so no ordering in these tests can come from dates.
        message.setDate("1700000000");
        message.setText(text);
        message.setPhoto("");
        message.setStatus(status);
        message.setSender(sender);
        message.setReceiver("1");
        return message;
    }

    private static Conversation conversation(String id, String msgId) {
        Conversation conversation = new Conversation();
        conversation.setId(id);
        conversation.setName("n" + id);
        conversation.setProfile("");
        conversation.setTime("1700000000");
        conversation.setLastpm("t");
        // msg_id sets the order in the second test. Ids 10, 9 and 2 must give conversations 6, 5,
        // 8, which is numeric order; ordered as text they would give 5, 8, 6.
        conversation.setMsg_id(msgId);
        return conversation;
    }

    @Test
    public void messageSavedTwiceIsStoredOnceWithTheNewerCopy() {
        db.saveMessage(message("7", "first", ChatMessage.STATUS_NOT_SEEN, "2"));
        db.saveMessage(message("7", "edited", ChatMessage.STATUS_SEEN, "2"));
        // A raw query reads the table directly, so the check does not depend on the class's own
        // readers.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT text FROM messages WHERE message_id = ?", new String[]{"7"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("edited", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void conversationsAreOrderedByLastMessageAndCountUnseen() {
        db.saveConversation(conversation("5", "9"));
        db.saveConversation(conversation("6", "10"));
        db.saveConversation(conversation("8", "2"));
        db.cacheMessage(message("20", "a", ChatMessage.STATUS_NOT_SEEN, "5"));
        db.cacheMessage(message("21", "b", ChatMessage.STATUS_NOT_SEEN, "5"));
        // Message 21 is cached twice and message 22 is already seen. Conversation 5 must therefore
        // count only 20 and 21, which gives the 2 asserted below.
        db.cacheMessage(message("21", "b", ChatMessage.STATUS_NOT_SEEN, "5"));
        db.cacheMessage(message("22", "c", ChatMessage.STATUS_SEEN, "5"));

        List<Conversation> list = db.getConversations();
        assertEquals("6", list.get(0).getId());
        assertEquals("5", list.get(1).getId());
        assertEquals("8", list.get(2).getId());
        assertEquals(2, list.get(1).getCount());
        assertEquals(0, list.get(0).getCount());
    }
}
