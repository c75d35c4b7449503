/*
 * Maps a JSON reply that carries a success flag, a message, and a list of season tickets under
 * data. Each SeasonTicket holds ten strings for the ticket, its price, status and seat location;
 * Gson fills them from Spanish keys and they are read only through getters. data is null when the
 * key is absent, and an empty JSON array gives an empty list.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SeasonTicketResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ArrayList<SeasonTicket> data;

    public ArrayList<SeasonTicket> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * An inner class, not static, so each instance belongs to an enclosing SeasonTicketResponse.
     * Creating one in code needs an outer object, as in response.new SeasonTicket().
     */
    public class SeasonTicket{

        @SerializedName("abono")
        @Expose
        private String abono;

        @SerializedName("calendario")
        @Expose
        private String schedule;

        /**
         * The price arrives as text, so any arithmetic needs the caller to parse it first.
         */
        @SerializedName("precio")
        @Expose
        private String price;

        @SerializedName("estado")
        @Expose
        private String status;

        @SerializedName("zona")
        @Expose
        private String zone;

        @SerializedName("seccion")
        @Expose
        private String section;

        @SerializedName("fila")
        @Expose
        private String row;

        @SerializedName("asiento")
        @Expose
        private String seat;

        @SerializedName("tituloCalendario")
        @Expose
        private String scheduleTitle;

        @SerializedName("nombreEvento")
        @Expose
        private String eventName;

        public String getAbono() {
            return abono;
        }

        public String getSeat() {
            return seat;
        }

        public String getSchedule() {
            return schedule;
        }

        public String getStatus() {
            return status;
        }

        public String getRow() {
            return row;
        }

        public String getEventName() {
            return eventName;
        }

        public String getPrice() {
            return price;
        }

        public String getSection() {
            return section;
        }

        public String getScheduleTitle() {
            return scheduleTitle;
        }

        public String getZone() {
            return zone;
        }
    }
}
