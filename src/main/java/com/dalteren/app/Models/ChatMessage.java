/*
 * Gson-mapped message record: SerializedName ties each field to its JSON key. The no-argument
 * constructor lets instances be created empty and filled by setters or reflection. Identity rests
 * solely on message_id through equals and hashCode.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message. The keys match the columns of the messages and messages_cache tables.
 * Status -1 = deleted, 2 = avatars and times hidden.
 */
public class ChatMessage {

    public static final int STATUS_NOT_SEEN = 0;
    public static final int STATUS_SEEN = 1;
    /**
     * The photo of a message without one; the adapter tests isEmpty().
     */
    public static final String NO_PHOTO = "";

    /**
     * Stored as a string; equals and hashCode look only at this field.
     */
    @SerializedName("message_id")
    private String message_id;

    /**
     * Epoch seconds as a decimal string.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("text")
    private String text;

    @SerializedName("photo")
    private String photo;

    /**
     * Plain int, so when Gson finds no status key the field stays 0, which equals STATUS_NOT_SEEN.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("sender")
    private String sender;

    @SerializedName("receiver")
    private String receiver;

    public ChatMessage() {
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    // One message per message_id, so a list's contains() finds a message already shown.
    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null id into "null", so two messages without ids are equal to
        // each other; text, date and status never affect equality.
        return o instanceof ChatMessage && String.valueOf(message_id).equals(String.valueOf(((ChatMessage) o).message_id));
    }

    @Override
    public int hashCode() {
        // Built from the same string as equals, so equal messages hash alike and a HashSet or
        // HashMap keeps one entry per id.
        return String.valueOf(message_id).hashCode();
    }
}
