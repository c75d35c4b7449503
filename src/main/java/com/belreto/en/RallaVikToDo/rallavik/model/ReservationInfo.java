/*
 * Gson fills this read-only holder from a reservation's JSON. The fields named formattedDate and
 * reservationCode take each other's keys and the getters cross back again, so each getter returns
 * the value of its own matching key.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class ReservationInfo
{
    @SerializedName("reservationCode")
    private String formattedDate;

    @SerializedName("formattedDate")
    private String reservationCode;

    @SerializedName("zone")
    private PlaceZone zone;

    public String getFormattedDate() {
        return reservationCode;
    }

    public String getReservationCode() {
        return formattedDate;
    }

    public PlaceZone getZone() {
        return zone;
    }
}
