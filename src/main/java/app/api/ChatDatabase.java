/*
 * Keeps the app's local chat state in one SQLite database: the signed-in user, messages and a
 * cached copy of them, conversation summaries, help-chat tickets, and token and link tables. Most
 * save methods delete any row with the same key before inserting, so saving again replaces the row
 * instead of failing. Reads build model objects from column positions fixed by the CREATE
 * statements in onCreate, so the column order there and the indexes used in the getters must
 * change together. Conversation reads call countUnseenMessages, which counts unseen rows in
 * messages_cache rather than messages.
 */
package app.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.Models.ChatTicket;
import com.dalteren.app.Models.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatDatabase extends SQLiteOpenHelper {
    public ChatDatabase(Context context) {
        // Version 1. SQLiteOpenHelper runs onCreate only when the database file does not exist
        // yet, and onUpgrade makes no change, so editing the CREATE statements does not alter the
        // tables of an existing database file.
        super(context, "anila", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // At most one user row is kept because saveUser clears the table first. The getters read
        // token as column 0 and username as column 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS user ( token TEXT , username TEXT ,PRIMARY KEY (`token`) )");
        db.execSQL("CREATE TABLE IF NOT EXISTS token ( usertoken TEXT , PRIMARY KEY (`usertoken`) )");
        // messages and messages_cache share one layout, so the same ChatMessage fields map onto
        // both. Because message_id is the primary key, a second insert of the same id fails, which
        // is why both save methods delete first.
        db.execSQL("CREATE TABLE IF NOT EXISTS messages ( message_id TEXT PRIMARY KEY , date TEXT , text TEXT , photo TEXT , status Integer , sender TEXT , receiver TEXT );");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages_cache ( message_id TEXT PRIMARY KEY , date TEXT , text TEXT , photo TEXT , status Integer , sender TEXT , receiver TEXT );");
        // The column order id, contact, name, photo, time, text, msgid matches cursor indexes 0 to
        // 6 used by the conversation readers. msgid is stored as text but sorted numerically in
        // getConversations.
        db.execSQL("CREATE TABLE IF NOT EXISTS conversations ( id TEXT PRIMARY KEY , contact TEXT , name TEXT , photo TEXT , time TEXT , text TEXT , msgid TEXT );");
        // INTEGER PRIMARY KEY makes id the rowid, so getChatTicketsAfter can filter and order
        // tickets by this number.
        db.execSQL("CREATE TABLE IF NOT EXISTS chattohelp ( id INTEGER PRIMARY KEY, user TEXT ,sender TEXT , text TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS apilink ( link TEXT PRIMARY KEY,endpoint TEXT )");
    }




    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public void cacheMessage(ChatMessage message){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("message_id",message.getMessage_id());
        contentValues.put("date",message.getDate());
        contentValues.put("text",message.getText());
        contentValues.put("photo",message.getPhoto());
        contentValues.put("status",message.getStatus());
        contentValues.put("sender",message.getSender());
        contentValues.put("receiver",message.getReceiver());
        // Deleting first turns the insert into a replace. Without it, a repeated message_id would
        // break the primary key, insert would return -1, and the old row would stay.
        deleteCachedMessage(message.getMessage_id());
        db.insert("messages_cache",null,contentValues);    }


    public void saveMessage(ChatMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("message_id", message.getMessage_id());
        contentValues.put("date", message.getDate());
        contentValues.put("text", message.getText());
        contentValues.put("photo", message.getPhoto());
        contentValues.put("status", message.getStatus());
        contentValues.put("sender", message.getSender());
        contentValues.put("receiver", message.getReceiver());
        // Uses the same delete-then-insert replace as cacheMessage, here on the messages table.
        deleteMessage(message.getMessage_id());
        db.insert("messages", null, contentValues);
    }

    public void clearMessages() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM messages");
    }
    public void clearCachedMessages() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM messages_cache");
    }

    public void deleteCachedMessage(String message_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM messages_cache WHERE message_id = ?", new Object[]{message_id});
    }

    public void clearChatTickets() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM chattohelp");
    }

    public void deleteConversation(String contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null contact into the text "null". The OR clause also removes
        // every row whose contact is NULL on every call, whatever contact is passed.
        db.execSQL("DELETE FROM conversations WHERE contact = ? OR contact IS NULL", new Object[]{String.valueOf(contact)});
    }

    public void clearConversationContacts(){
        // This works because saveConversation stores the id in contact too. Rows with a null id
        // are skipped by getConversations, but deleteConversation still removes them through its
        // IS NULL clause.
        for (Conversation conversation : getConversations()){
            deleteConversation(conversation.getId());
        }
    }

    public void clearConversations() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM conversations");
    }

    public void deleteMessage(String message_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM messages WHERE message_id = ?", new Object[]{message_id});
    }

    public void clearUser() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM user");
    }


    public void saveUser(String token, String username) {
        // Clearing first keeps the table to a single row. getUsername and getUserToken depend on
        // this, since they read only the first row.
        this.clearUser();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("token", token);
        contentValues.put("username", username);
        db.insert("user", null, contentValues);
    }

    public void saveChatTicket(ChatTicket chatTicket) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", chatTicket.getId());
        contentValues.put("user", chatTicket.getUser());
        contentValues.put("sender", chatTicket.getSender());
        contentValues.put("text", chatTicket.getText());
        // There is no prior delete here, so a ticket whose id already exists is not inserted and
        // insert returns -1.
        db.insert("chattohelp", null, contentValues);
    }

    public void saveConversation(Conversation conversation) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", conversation.getId());
        // contact is filled from the id as well. This is how deleteConversation and
        // getConversation, which both match on contact, find this row.
        contentValues.put("contact", conversation.getId());
        contentValues.put("name", conversation.getName());
        contentValues.put("photo", conversation.getProfile());
        contentValues.put("time", conversation.getTime());
        contentValues.put("text", conversation.getLastpm());
        contentValues.put("msgid", conversation.getMsg_id());
        deleteConversation(conversation.getId());
        db.insert("conversations", null, contentValues);
    }

    public boolean hasUser() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from user",null);
        boolean has = cursor.getCount() > 0;
        cursor.close();
        return has;
    }

    public String getUsername() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from user", null);
        // Precondition: a user row must exist. On an empty table moveToFirst returns false and
        // getString throws, so check hasUser first.
        cursor.moveToFirst();
        String username = cursor.getString(1);
        cursor.close();
        return username;
    }

    public String getUserToken() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from user", null);
        // Same precondition as getUsername: an empty user table makes getString throw.
        cursor.moveToFirst();
        String token = cursor.getString(0);
        cursor.close();
        return token;

    }

    public String getStoredToken() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM token", null);
        // Returned unchanged when the token table has no row.
        String token = "";

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            token = cursor.getString(0);
        }

        cursor.close();
        return token;
    }

    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<Conversation>();
        SQLiteDatabase db = this.getReadableDatabase();
        // CAST sorts msgid as a number, so "10" comes before "9" in this descending order, where
        // text order would put "9" first. Text that is not a number casts to 0.
        Cursor cursor = db.rawQuery("select * from conversations ORDER BY CAST(msgid AS INTEGER) DESC", null);

        // On an empty result isAfterLast is already true, so the loop body never runs and an empty
        // list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Conversation conversation = new Conversation();
            conversation.setId(cursor.getString(0));
            conversation.setName(cursor.getString(2));
            conversation.setProfile(cursor.getString(3));
            conversation.setTime(cursor.getString(4));
            conversation.setLastpm(cursor.getString(5));
            // This costs one extra query per row, and the unseen count is taken before the null-id
            // check below.
            conversation.setCount(this.countUnseenMessages(conversation.getId()));

            // Rows with a null id are left out of the list but stay in the table.
            if(conversation.getId()!=null)
                conversations.add(conversation);

            cursor.moveToNext();
        }

        cursor.close();
        return conversations;
    }

    /**
     * Only the first match is used. With no match (a new contact) the conversation comes back
     * empty, for the caller to fill.
     */
    public Conversation getConversation(String username){
        Conversation conversation = new Conversation();
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf makes a null username match only a contact stored as the text "null".
        Cursor cursor = db.rawQuery("select * from conversations WHERE contact = ?", new String[]{String.valueOf(username)});

        if (!cursor.moveToFirst()) {
            cursor.close();
            return conversation;
        }
        conversation.setId(cursor.getString(0));
        conversation.setName(cursor.getString(2));
        conversation.setProfile(cursor.getString(3));
        conversation.setTime(cursor.getString(4));
        conversation.setLastpm(cursor.getString(5));
        conversation.setCount(this.countUnseenMessages(conversation.getId()));

        cursor.close();
        return conversation;
    }

    public List<ChatTicket> getChatTicketsAfter(int last_id) {
        List<ChatTicket> tickets = new ArrayList<ChatTicket>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Results come in ascending id order. For example, last_id 5 with stored ids 3, 6 and 9
        // returns tickets 6 and 9.
        Cursor cursor = db.rawQuery("SELECT * FROM chattohelp WHERE id > "+last_id+" ORDER BY id", null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ChatTicket chatTicket = new ChatTicket();
            chatTicket.setId(cursor.getInt(0));
            chatTicket.setUser(cursor.getString(1));
            chatTicket.setSender(cursor.getString(2));
            chatTicket.setText(cursor.getString(3));
            tickets.add(chatTicket);
            cursor.moveToNext();
        }

        cursor.close();
        return tickets;
    }

    public int countUnseenMessages(String username){
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows of messages_cache, not messages, whose sender equals the given value and
        // whose status is STATUS_NOT_SEEN. The callers in this class pass a conversation id.
        Cursor cursor = db.rawQuery("SELECT * FROM messages_cache   WHERE sender = ? AND status = "+ ChatMessage.STATUS_NOT_SEEN, new String[]{String.valueOf(username)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
