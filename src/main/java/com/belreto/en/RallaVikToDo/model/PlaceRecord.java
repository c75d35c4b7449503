/*
 * Receives a place decoded by Gson, with every value kept as a String under the same PascalCase
 * keys that Place.getJSONObject writes. It has no IsFavorite, IsDisabled or AnchorPointID fields,
 * so Gson skips those keys. Gson's string reader accepts JSON numbers and booleans, so "Latitude":
 * 12.5 arrives as "12.5".
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.SerializedName;

public class PlaceRecord {
    @SerializedName("GooglePlaceID")
    String googlePlaceID = "";
    @SerializedName("PlaceID")
    String placeID = "";
    @SerializedName("PlaceTypeID")
    String placeTypeID = "";
    @SerializedName("UserID")
    String userID = "";
    @SerializedName("Name")
    String name = "";
    @SerializedName("FormattedAddress")
    String formattedAddress = "";
    /**
     * A key missing from the JSON leaves these defaults in place, so coordinates read "0.0" while
     * radius and the others read "". A caller that parses radius must handle the empty string.
     */
    @SerializedName("Latitude")
    String latitude = "0.0";
    @SerializedName("Longitude")
    String longitude = "0.0";
    @SerializedName("Radius")
    String radius = "";
    @SerializedName("MarkerColorTag")
    String markerColorTag = "";
    @SerializedName("Synced")
    String synced = "";
    @SerializedName("UpdatedAt")
    String updatedAt = "";
    @SerializedName("UpdatedAtTimeIntervalSince1970")
    String updatedAtTimeIntervalSince1970 = "";

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRadius() {
        return radius;
    }
}
