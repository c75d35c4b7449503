/*
 * Gson-mapped payload pairing one calendar id with a list of subscription ids, plus a nested reply
 * type holding a message and a success flag. Each field name follows the JSON key given in its
 * @SerializedName.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CalendarRequest {

    @SerializedName("calendarioId")
    @Expose
     int calendarId;

    @SerializedName("abonosIds")
    @Expose
     ArrayList<Integer> subscriptionIds;


    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * request.
     */
    public CalendarRequest(int calendarId, ArrayList<Integer> subscriptionIds) {
        this.calendarId = calendarId;
        this.subscriptionIds = subscriptionIds;
    }

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing
     * CalendarRequest instance.
     */
    public class ResponseMessage {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("success")
        @Expose
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean getSuccess() {
            return success;
        }
    }
}
