/*
 * Gson model pairing an item id with a place id, both read as strings from the itemId and placeId
 * JSON keys.
 */
package com.belreto.en.RallaVikToDo.businessplaces.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemQrEntity {
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("placeId")
    private String placeId;


    public String getItemId() {
        return itemId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
