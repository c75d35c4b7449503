/*
 * Gson model holding one image URL from the imageUrl key, which is null when that key is absent.
 */
package com.belreto.en.RallaVikToDo.businessplaces.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemImage {

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
