/*
 * Holds every field of a taxi booking request, and Gson writes each one under the JSON key in its
 * annotation, which matches the field name. Values are set once through the constructor, and the
 * class has no setters or getters, so a body cannot be changed after it is built.
 */
package com.belreto.en.RallaVikToDo.maps.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiRequestBody {
    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("destinationLat")
    @Expose
    private String destinationLat;

    @SerializedName("destinationLng")
    @Expose
    private String destinationLng;

    @SerializedName("externalId")
    @Expose
    private String externalId;

    @SerializedName("jid")
    @Expose
    private String jid;

    /**
     * The 0 default is always replaced, because the only constructor assigns the passengers
     * argument to this field.
     */
    @SerializedName("passengers")
    @Expose
    private int passengers = 0;

    @SerializedName("startLat")
    @Expose
    private String startLat;

    @SerializedName("startLng")
    @Expose
    private String startLng;

    @SerializedName("tripCode")
    @Expose
    private String tripCode;

    public TaxiRequestBody(String activityId, String destinationLat,
                           String destinationLng, String externalId, String jid,
                           int passengers, String startLat, String startLng, String tripCode) {
        this.activityId = activityId;
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
        this.externalId = externalId;
        this.jid = jid;
        this.passengers = passengers;
        this.startLat = startLat;
        this.startLng = startLng;
        this.tripCode = tripCode;
    }

}
