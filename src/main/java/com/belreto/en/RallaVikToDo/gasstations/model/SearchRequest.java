package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a polygon search: where the user is and the user's JID.
 */
public class SearchRequest {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("userId")
    @Expose
    private String userId;

    public SearchRequest(double lat, double lng, String userId) {
        this.lat = lat;
        this.lng = lng;
        this.userId = userId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getUserId() {
        return userId;
    }
}
