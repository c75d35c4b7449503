/*
 * Wraps the single reservationTypeId string read from JSON. There is no setter, so only
 * deserialization sets it.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservationType
{
    @Expose
    @SerializedName("reservationTypeId")
    private String reservationTypeId;

    public String getReservationTypeId() {
        return reservationTypeId;
    }
}
