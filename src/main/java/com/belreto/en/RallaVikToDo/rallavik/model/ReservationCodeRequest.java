/*
 * Request body carrying only a reservation code, fixed at construction and serialized under the
 * reservationCode key.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservationCodeRequest {

        @SerializedName("reservationCode")
        @Expose
        private String reservationCode;

        public ReservationCodeRequest(String reservationCode) {
                this.reservationCode = reservationCode;
        }
}
