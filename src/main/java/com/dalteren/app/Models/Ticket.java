/*
 * Read-only Gson bean for one support ticket. status and section are kept as raw strings and type
 * as an int, with the meanings given on each field. Implementing Serializable lets the whole
 * object go into an Intent extra, and all its fields are Strings or an int, which serialize with
 * no extra work.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A support ticket of the tickets list. Serializable, as it travels in the intent extra "ttggg".
 */
public class Ticket implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * "1" = answered.
     */
    @SerializedName("status")
    private String status;

    /**
     * tech, payment or police.
     */
    @SerializedName("section")
    private String section;

    /**
     * 1 = guide, 2 = the user's ticket.
     */
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getSection() {
        return section;
    }

    public int getType() {
        return type;
    }
}
