/*
 * Holds one conversation summary that Gson fills from the JSON keys named in @SerializedName, and
 * that Android can flatten into a Parcel. The Parcel constructor and writeToParcel both handle the
 * fields in one fixed order: profile, lastpm, time, count, name, id, msg_id. This order differs
 * from the declaration order, and changing only one side shifts every later value.
 */
package com.dalteren.app.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Conversation implements Parcelable {

    @SerializedName("profile")
    private String profile;      // مسیر عکس کاربر مقابل

    @SerializedName("lastpm")
    private String lastpm;       // آخرین پیام ارسال شده

    @SerializedName("msg_id")
    private String msg_id;       // شناسه پیام آخر

    @SerializedName("time")
    private String time;         // زمان آخرین پیام

    /**
     * Gson maps count to an int, so the JSON must supply a number or a numeric string for this
     * key.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("name")
    private String name;         // نام کاربر مقابل

    @SerializedName("id")
    private String id;           // شناسه کاربر

    /**
     * A no-argument constructor that Gson can use when creating instances from JSON.
     */
    public Conversation() {

    }

    /**
     * Only profile and name are set here; the other strings stay null and count stays 0.
     */
    public Conversation(String profile, String name) {
        this.profile = profile;
        this.name = name;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, with msg_id last on both sides.
     */
    public Conversation(Parcel p) {
        profile = p.readString();
        lastpm = p.readString();
        time = p.readString();
        count = p.readInt();
        name = p.readString();
        id = p.readString();
        msg_id = p.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Conversation objects and arrays from a
     * Parcel.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel p) {
            return new Conversation(p);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public int getCount() {
        return count;
    }

    public String getProfile() {
        return profile;
    }

    public String getLastpm() {
        return lastpm;
    }

    public String getTime() {
        return time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setLastpm(String lastpm) {
        this.lastpm = lastpm;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    // --- Parcelable ---
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profile);
        dest.writeString(lastpm);
        dest.writeString(time);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(msg_id);
    }
}
