/*
 * Request body for a reservation, built in one step by a nineteen-argument constructor and then
 * only serialized, since it has no getters or setters. Most values are strings, including pax,
 * both dates and the geolocation; guests, zoneActions and items are lists.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationRequest {

        @SerializedName("user")
        @Expose
        private String user;
        @SerializedName("jid")
        @Expose
        private String jid;
        @SerializedName("pax")
        @Expose
        private String pax;
        @SerializedName("noteRequest")
        @Expose
        private String noteRequest;
        @SerializedName("bookingDate")
        @Expose
        private String bookingDate;
        @SerializedName("zoneId")
        @Expose
        private String zoneId;
        /**
         * Element type Object, so Gson serializes each guest according to its runtime class.
         */
        @SerializedName("guests")
        @Expose
        private List<Object> guests = null;
        @SerializedName("activityId")
        @Expose
        private String activityId;
        @SerializedName("placeId")
        @Expose
        private String placeId;
        @SerializedName("geolocation")
        @Expose
        private String geolocation;

        @SerializedName("reference")
        @Expose
        private String reference;
        @SerializedName("receiver")
        @Expose
        private String receiver;

        @SerializedName("fromName")
        @Expose
        private String fromName;
        @SerializedName("serviceId")
        @Expose
        private String serviceId;
        @SerializedName("toName")
        @Expose
        private String toName;
        @SerializedName("zoneActions")
        @Expose
        private List<Integer> zoneActions = null;
        @SerializedName("items")
        @Expose
        private List<String> items = null;
        @SerializedName("activityExtradataId")
        @Expose
        private String activityExtradataId;
        @SerializedName("bookingEndDate")
        @Expose
        private String bookingEndDate;

        /**
         * Arguments must be passed in declaration order, and many neighbouring parameters share
         * the type String, such as bookingDate and zoneId or fromName, serviceId and toName.
         * Swapping two of these still compiles and sends each value under the other's key. The
         * lists are stored by reference, not copied, and a null list stays null.
         */
        public ReservationRequest(String user, String jid, String pax, String noteRequest, String bookingDate, String zoneId, List<Object> guests, String activityId, String placeId, String geolocation, String reference, String receiver, String fromName, String serviceId, String toName, List<Integer> zoneActions, List<String> items, String activityExtradataId, String bookingEndDate) {
                this.user = user;
                this.jid = jid;
                this.pax = pax;
                this.noteRequest = noteRequest;
                this.bookingDate = bookingDate;
                this.zoneId = zoneId;
                this.guests = guests;
                this.activityId = activityId;
                this.placeId = placeId;
                this.geolocation = geolocation;
                this.reference = reference;
                this.receiver = receiver;
                this.fromName = fromName;
                this.serviceId = serviceId;
                this.toName = toName;
                this.zoneActions = zoneActions;
                this.items = items;
                this.activityExtradataId = activityExtradataId;
                this.bookingEndDate = bookingEndDate;
        }
}
