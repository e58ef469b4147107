/*
 * Holds one support-chat row as a Gson-mapped bean. Each field's @SerializedName key matches its
 * JSON name, and the no-argument constructor plus setters let the object be filled by Gson or by
 * hand. MessageReceiverService uses id as the point to resume from and checks sender to count
 * support answers.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the support chat (table chattohelp). Sender "admin" is the support.
 */
public class ChatTicket {

    @SerializedName("id")
    private int id;

    @SerializedName("user")
    private String user;

    @SerializedName("sender")
    private String sender;

    @SerializedName("text")
    private String text;

    public ChatTicket() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
