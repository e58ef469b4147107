/*
 * Read-only Gson bean pairing an id with a display title. Both stay null when the JSON lacks the
 * key.
 */
package com.dalteren.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * A province or a city: an item of the getProvinces and getCities "data" lists.
 */
public class Province {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
