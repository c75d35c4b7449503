package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a place-by-location request: the order group, the user's JID and where the user is.
 */
public class PlaceLocationRequest {

    @SerializedName("orderGroupId")
    @Expose
    public String orderGroupId;
    @SerializedName("jid")
    @Expose
    public String jid;
    @SerializedName("place")
    @Expose
    public GeoPoint place;

    public PlaceLocationRequest(String orderGroupId, String jid, GeoPoint place) {
        this.orderGroupId = orderGroupId;
        this.jid = jid;
        this.place = place;
    }

    /**
     * A point with the place it belongs to.
     */
    public static class GeoPoint {

        @SerializedName("latitude")
        @Expose
        public double latitude;
        @SerializedName("longitude")
        @Expose
        public double longitude;
        @SerializedName("placeId")
        @Expose
        public String placeId;

        public GeoPoint(double latitude, double longitude, String placeId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.placeId = placeId;
        }
    }
}
