/*
 * Check-out body keyed by activity id. outName and outAvatar are filled only through their
 * setters, and Gson omits them by default while they are still null.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutInfo {

    @Expose
    @SerializedName("ActivityId")
    private String activityId;

    @Expose
    @SerializedName("outName")
    private String outName;

    @Expose
    @SerializedName("outAvatar")
    private String outAvatar;

    public CheckOutInfo(String activityId) {
        this.activityId = activityId;

    }

    public void setOutAvatar(String outAvatar) {
        this.outAvatar = outAvatar;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }
}
