/*
 * Gson model for a category, read from the JSON keys id, name, imageUrl, placeId and hasChilds and
 * exposed through getters only. The id key lands in the long categoryId. In CategoryClickListener,
 * hasChilds decides whether a click calls sendWithDate or removeByDate.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category2 {

    @Expose
    @SerializedName("id")
    private long categoryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("hasChilds")
    private boolean hasChilds;

    public long getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public boolean getHasChilds() {
        return hasChilds;
    }
}
