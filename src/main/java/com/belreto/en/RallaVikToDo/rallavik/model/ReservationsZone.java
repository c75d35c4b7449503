/*
 * Describes one reservable zone of a place, as Gson reads it from JSON. It carries zone and place
 * ids, a description, an int capacity next to a string reservationCapacity, and start and end
 * times with separate formatted variants. It also holds slot and allowance values, status, cost,
 * time-zone data and a list of ZoneAction entries. Only some fields have getters, and only
 * startTime, endTime and description have setters. In this class, the remaining fields appear only
 * in toString, which prints every field.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationsZone
{
    @Expose
    @SerializedName("zoneId")
    private String zoneId;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * This is an int: a JSON number fills it, and Gson also accepts a quoted numeric string such
     * as "12". A missing key leaves 0, and non-numeric text makes the parse throw.
     * reservationCapacity beside it is a String with no such rule.
     */
    @Expose
    @SerializedName("capacity")
    private int capacity;

    @Expose
    @SerializedName("reservationCapacity")
    private String reservationCapacity;

    @Expose
    @SerializedName("startTime")
    private String startTime;

    @Expose
    @SerializedName("startTimeFormat")
    private String startTimeFormat;

    @Expose
    @SerializedName("endTime")
    private String endTime;

    @Expose
    @SerializedName("endTimeFormat")
    private String endTimeFormat;

    @Expose
    @SerializedName("timeSlot")
    private String timeSlot;

    @Expose
    @SerializedName("timeAllowed")
    private String timeAllowed;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("placePoiId")
    private String placePoiId;

    @Expose
    @SerializedName("costo")
    private String costo;

    @Expose
    @SerializedName("jid")
    private String jid;

    @Expose
    @SerializedName("dateOffset")
    private String dateOffset;

    @Expose
    @SerializedName("dateTimezone")
    private String dateTimezone;

    @Expose
    @SerializedName("placePOI")
    private String placePOI;

    @Expose
    @SerializedName("shorDescription")
    private String shorDescription;

    @Expose
    @SerializedName("actions")
    private List<ZoneAction> actions;

    /**
     * Stays false when the JSON lacks hasEndDate. The initializer runs because Gson builds the
     * object through the implicit no-arg constructor.
     */
    @Expose
    @SerializedName("hasEndDate")
    private boolean hasEndDate = false;

    public List<ZoneAction> getActions() {
        return actions;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeFormat() {
        return endTimeFormat;
    }

    public String getJid() {
        return jid;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getStartTimeFormat() {
        return startTimeFormat;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isHasEndDate() {
        return hasEndDate;
    }

    /**
     * These setters overwrite the values read from JSON with no checks. The formatted variants,
     * endTimeFormat and startTimeFormat, keep their old text.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Prints each field as name='value', and a null field prints as 'null'. For example, zoneId
     * "Z1" gives zoneId='Z1'. The actions list is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "ReservationsZones{" +
                "zoneId='" + zoneId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", description='" + description + '\'' +
                ", capacity=" + capacity +
                ", reservationCapacity='" + reservationCapacity + '\'' +
                ", startTime='" + startTime + '\'' +
                ", startTimeFormat='" + startTimeFormat + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endTimeFormat='" + endTimeFormat + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", timeAllowed='" + timeAllowed + '\'' +
                ", status='" + status + '\'' +
                ", placePoiId='" + placePoiId + '\'' +
                ", costo='" + costo + '\'' +
                ", jid='" + jid + '\'' +
                ", dateOffset='" + dateOffset + '\'' +
                ", dateTimezone='" + dateTimezone + '\'' +
                ", placePOI='" + placePOI + '\'' +
                ", shorDescription='" + shorDescription + '\'' +
                ", actions=" + actions +
                ", hasEndDate=" + hasEndDate +
                '}';
    }
}
