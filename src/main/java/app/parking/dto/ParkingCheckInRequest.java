/*
 * Check-in request sent as JSON, with all four fields given to the constructor. checkInDate is a
 * primitive long, so it is written as a number and never left out.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkingCheckInRequest {

    @Expose
    @SerializedName("userJid")
    private String userJid;

    @Expose
    @SerializedName("accessCode")
    private String accessCode;

    @Expose
    @SerializedName("checkInDate")
    private long checkInDate;

    @Expose
    @SerializedName("muc")
    private String muc;

    public ParkingCheckInRequest(String userJid, String accessCode, long checkInDate, String muc) {
        this.userJid = userJid;
        this.accessCode = accessCode;
        this.checkInDate = checkInDate;
        this.muc = muc;
    }

    @Override
    public String toString() {
        return "ValeParkingCheckIn{" +
                "userJid='" + userJid + '\'' +
                ", accessCode='" + accessCode + '\'' +
                ", checkInDate=" + checkInDate +
                ", muc='" + muc + '\'' +
                '}';
    }
}
