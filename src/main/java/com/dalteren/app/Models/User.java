/*
 * Holds one user's profile as Gson reads it from JSON, with several keys renamed: "profile" fills
 * photo, "last_online" fills lastSeen and "plan_all" fills plan_duration. The class also
 * implements Parcelable: writeToParcel and the Parcel constructor walk the same fixed field order,
 * storing the two booleans, block and like, as single bytes. visits and sign_date are ints, while
 * the birth date parts, plan dates and phone_accept are kept as strings.
 */
package com.dalteren.app.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    @SerializedName("username")
    private String username;

    @SerializedName("id")
    private String id;

    /**
     * The JSON key "profile" lands in photo, which getPhoto returns.
     */
    @SerializedName("profile")
    private String photo;

    @SerializedName("name")
    private String name;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("type")
    private String type;

    @SerializedName("bday")
    private String bday;

    @SerializedName("bmonth")
    private String bmonth;

    @SerializedName("byear")
    private String byear;

    /**
     * The JSON key "last_online" lands in lastSeen.
     */
    @SerializedName("last_online")
    private String lastSeen;

    @SerializedName("phone")
    private String phone;

    /**
     * Because visits is an int, the JSON must give a number or a numeric string here; any other
     * text makes Gson fail the parse.
     */
    @SerializedName("visits")
    private int visits;

    @SerializedName("fav")
    private String fav;

    /**
     * block and like are booleans, so Gson expects true or false for these keys.
     */
    @SerializedName("block")
    private boolean block;

    @SerializedName("phone_accept")
    private String phone_accept;

    @SerializedName("plan_title")
    private String plan_title;

    @SerializedName("plan_end")
    private String plan_end;

    /**
     * The JSON key "plan_all" lands in plan_duration.
     */
    @SerializedName("plan_all")
    private String plan_duration;

    /**
     * Like visits, sign_date is an int and needs a numeric JSON value.
     */
    @SerializedName("sign_date")
    private int sign_date;

    @SerializedName("like")
    private boolean like;

    /**
     * A no-argument constructor for Gson; every field starts as null, 0 or false until filled.
     */
    public User(){}

    public String getByear() {
        return byear;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getFav() {
        return fav;
    }

    public int getVisits() {
        return visits;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getUsername() {
        return username;
    }

    public boolean isBlock() {
        return block;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public String getBday() {
        return bday;
    }

    public String getBmonth() {
        return bmonth;
    }

    public String getPhone_accept() {
        return phone_accept;
    }

    public String getPlan_end() {
        return plan_end;
    }

    public String getPlan_duration() {
        return plan_duration;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public int getSign_date() {
        return sign_date;
    }

    public boolean isLike() {
        return like;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setBmonth(String bmonth) {
        this.bmonth = bmonth;
    }

    public void setByear(String byear) {
        this.byear = byear;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhone_accept(String phone_accept) {
        this.phone_accept = phone_accept;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public void setPlan_end(String plan_end) {
        this.plan_end = plan_end;
    }

    public void setPlan_duration(String plan_duration) {
        this.plan_duration = plan_duration;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign_date(int sign_date) {
        this.sign_date = sign_date;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and each boolean comes back from a
     * single byte.
     */
    public User(Parcel in) {
        username = in.readString();
        id = in.readString();
        photo = in.readString();
        name = in.readString();
        province = in.readString();
        city = in.readString();
        type = in.readString();
        bday = in.readString();
        bmonth = in.readString();
        byear = in.readString();
        lastSeen = in.readString();
        phone = in.readString();
        visits = in.readInt();
        // A stored byte of 1 gives 1 != 0, which is true, and a stored 0 gives false.
        block = in.readByte() != 0;
        phone_accept = in.readString();
        plan_title = in.readString();
        plan_end = in.readString();
        plan_duration = in.readString();
        sign_date = in.readInt();
        like = in.readByte() != 0;
    }

    /**
     * Writes in the exact order the Parcel constructor reads, so any new field must be inserted at
     * the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(id);
        dest.writeString(photo);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(type);
        dest.writeString(bday);
        dest.writeString(bmonth);
        dest.writeString(byear);
        dest.writeString(lastSeen);
        dest.writeString(phone);
        dest.writeInt(visits);
        // The boolean is written as one byte, 1 for true and 0 for false, which matches the byte
        // read in the constructor.
        dest.writeByte((byte) (block ? 1 : 0));
        dest.writeString(phone_accept);
        dest.writeString(plan_title);
        dest.writeString(plan_end);
        dest.writeString(plan_duration);
        dest.writeInt(sign_date);
        dest.writeByte((byte) (like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild a User, or an array of users, from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
