/*
 * Parking ticket record that Gson fills from JSON. Gson matches keys by case, so the uuid field
 * binds only to the key "Uuid". Besides toString, four getters read the fields. The dates are
 * primitive longs, so missing ones read as 0, and a missing outFlag reads as false.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceTicketEntity {

    @Expose
    @SerializedName("ticketId")
    private long ticketId;

    @Expose
    @SerializedName("Uuid")
    private String uuid;

    @Expose
    @SerializedName("placeId")
    private long placeId;

    @Expose
    @SerializedName("jidOwner")
    private String jidOwner;

    @Expose
    @SerializedName("activityId")
    private String activityId;

    @Expose
    @SerializedName("parkingStatus")
    private String parkingStatus;

    @Expose
    @SerializedName("nip")
    private String nip;

    @Expose
    @SerializedName("outFlag")
    private boolean outFlag;

    @Expose
    @SerializedName("createdDate")
    private long createdDate;

    @Expose
    @SerializedName("modifiedDate")
    private long modifiedDate;

    @Expose
    @SerializedName("url")
    private String url;

    public String getTicketId() {
        return activityId;
    }

    public String getNip() {
        return nip;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Covers every field except url.
     */
    @Override
    public String toString() {
        return "PlaceTicketEntity{" +
                "ticketId=" + ticketId +
                ", Uuid='" + uuid + '\'' +
                ", placeId=" + placeId +
                ", jidOwner='" + jidOwner + '\'' +
                ", activityId='" + activityId + '\'' +
                ", parkingStatus='" + parkingStatus + '\'' +
                ", nip='" + nip + '\'' +
                ", outFlag=" + outFlag +
                ", createdDate='" + createdDate + '\'' +
                ", modifiedDate='" + modifiedDate + '\'' +
                '}';
    }
}
