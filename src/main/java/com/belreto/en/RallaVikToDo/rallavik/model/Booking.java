/*
 * Read model of a booking that Gson fills from JSON, mixing plain strings with a nested PlaceZone,
 * a ReservationType and a list of DescribedJid entries. Dates and the total cost arrive as strings
 * and the getters return them unparsed. Apart from placeJids, which setPlaceJids can replace, the
 * fields have no setters and change only through deserialization.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Booking {

        @SerializedName("placeId")
        @Expose
        private String placeId;
        @SerializedName("reservationCode")
        @Expose
        private String reservationCode;
        @SerializedName("bookingDate")
        @Expose
        private String bookingDate;
        @SerializedName("bookingEndDate")
        @Expose
        private String bookingEndDate;
        @SerializedName("noteRequest")
        @Expose
        private String noteRequest;
        @SerializedName("zone")
        @Expose
        private PlaceZone zone;
        @SerializedName("placeOwnerJid")
        @Expose
        private String placeOwnerJid;
        /**
         * Starts null; when the JSON has no placeJids key the getter returns null rather than an
         * empty list, so callers must check before iterating.
         */
        @SerializedName("placeJids")
        @Expose
        private List<DescribedJid> placeJids = null;
        @SerializedName("toName")
        @Expose
        private String toName;
        @SerializedName("activityExtradataId")
        @Expose
        private String activityExtradataId;
        /**
         * The JSON key uses an underscore while the getter is named getTotalCost; the value stays
         * a string with no numeric conversion here.
         */
        @SerializedName("total_cost")
        @Expose
        private String total_cost;
        @SerializedName("reservationType")
        @Expose
        private ReservationType reservationType;

        /**
         * Replaces the list reference outright; the list passed in is stored, not copied.
         */
        public void setPlaceJids(List<DescribedJid> placeJids) {
                this.placeJids = placeJids;
        }

        public String getBookingDate() {
                return bookingDate;
        }

        public String getBookingEndDate() {
                return bookingEndDate;
        }

        public String getNoteRequest() {
                return noteRequest;
        }

        public String getPlaceId() {
                return placeId;
        }

        public List<DescribedJid> getPlaceJids() {
                return placeJids;
        }

        public String getPlaceOwnerJid() {
                return placeOwnerJid;
        }

        public String getReservationCode() {
                return reservationCode;
        }

        public ReservationType getReservationType() {
                return reservationType;
        }

        public String getToName() {
                return toName;
        }

        public String getTotalCost() {
                return total_cost;
        }

        public PlaceZone getZone() {
                return zone;
        }

        public String getActivityExtradataId() {
                return activityExtradataId;
        }
}
