/*
 * A smaller place record with six string fields, using the same JSON keys as the matching fields
 * of PlacesApiResponse; unlike there, displayName keeps its own name as the field. Every field has
 * a getter and a setter, and a missing key leaves its field null.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so PlacesApiResponseObject can carry it through Java serialization; all fields are
 * Strings, so nothing more is needed for that.
 */
@Keep
public class PlacesApiResponseAfirme implements Serializable {

    @Expose
    @SerializedName(value = "address")
    private String address;

    @Expose
    @SerializedName(value = "displayName")
    private String displayName;

    @Expose
    @SerializedName("geolocation")
    private String geolocation;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName(value = "phone")
    private String phone;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    public String getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }


    public String getGeolocation() {
        return geolocation;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }


    public String getPlaceId() {
        return placeId;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }



    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }



}
