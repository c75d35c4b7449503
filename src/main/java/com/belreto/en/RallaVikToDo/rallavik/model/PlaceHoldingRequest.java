/*
 * Request body holding a time, a date, a party size and a placeHoldingId, all strings set once in
 * the constructor and serialized under the keys named in the annotations.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class PlaceHoldingRequest {


    @SerializedName("formattedTime")
    String formattedTime;

    @SerializedName("formattedDate")
    String formattedDate;

    /**
     * pax is a string, so a count of 4 is sent quoted, as "4".
     */
    @SerializedName("pax")
    String pax;

    @SerializedName("placeHoldingId")
    String placeHoldingId;

    public PlaceHoldingRequest(String formattedTime, String formattedDate, String pax, String placeHoldingId) {
        this.formattedTime = formattedTime;
        this.formattedDate = formattedDate;
        this.pax = pax;
        this.placeHoldingId = placeHoldingId;
    }
}
