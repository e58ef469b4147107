/*
 * Holds a report title and body that Gson maps from the keys "title" and "body". It also holds a
 * show flag, which has no annotation, so Gson matches it by its field name. The constructor starts
 * show at false.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

public class ReportDefaults {


     @SerializedName("title")
     private String title;

     @SerializedName("body")
     private String body;

     private boolean show;

     public ReportDefaults() {
        this.show = false;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
