/*
 * Read-only Gson bean for one plan entry. Gson fills the private fields from the JSON keys named
 * in @SerializedName, and only getters are exposed, so instances come only from parsing. golden
 * stays false when the key is absent, since that is the boolean default.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * A plan of the getPlans list. It is bought outside the app, through link.
 */
public class Plan {

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("description")
    private String description;

    @SerializedName("link")
    private String link;

    @SerializedName("golden")
    private boolean golden;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isGolden() {
        return golden;
    }
}
