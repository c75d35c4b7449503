/*
 * Request body for a parking check-in. The constructor sets the five fields that are always
 * needed: activity, valet-parking uuid, place, owner and pin. The optional name, avatar and
 * business name are set afterwards with setters. Gson leaves null fields out by default, so any
 * setter not called drops its key. placeId is a primitive long and always appears, as 0 if nothing
 * else is given.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInTicket {

    @Expose
    @SerializedName("ActivityId")
    private String activityId;

    @Expose
    @SerializedName("uuidValetParking")
    private String uuidValetParking;

    @Expose
    @SerializedName("placeId")
    private long placeId;

    @Expose
    @SerializedName("jidOwner")
    private String jidOwner;

    @Expose
    @SerializedName("pin")
    private String pin;

    @Expose
    @SerializedName("inName")
    private String inName;

    @Expose
    @SerializedName("inAvatar")
    private String inAvatar;

    @Expose
    @SerializedName("businessName")
    private String businessName;

    public CheckInTicket(String activityId, String uuidValetParking, long placeId, String jidOwner, String pin) {
        this.activityId = activityId;
        this.uuidValetParking = uuidValetParking;
        this.placeId = placeId;
        this.jidOwner = jidOwner;
        this.pin = pin;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setInAvatar(String inAvatar) {
        this.inAvatar = inAvatar;
    }

    public void setInName(String inName) {
        this.inName = inName;
    }

    /**
     * Prints only the activity id, valet uuid, place id and owner. The pin, names, avatar and
     * business name are not included.
     */
    @Override
    public String toString() {
        return "CheckInTicket{" +
                "ActivityId='" + activityId + '\'' +
                ", uuidValetParking='" + uuidValetParking + '\'' +
                ", placeId=" + placeId +
                ", jidOwner='" + jidOwner + '\'' +
                '}';
    }
}
