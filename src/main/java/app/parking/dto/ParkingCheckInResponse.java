/*
 * Check-in reply that Gson fills by reflection, since the class has no constructor or setters. The
 * dates and the fee stay as strings exactly as received. The sensor ids are boxed Long, so missing
 * ones stay null, while a missing "paid" reads as false. Apart from toString, nothing exposes the
 * fields.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkingCheckInResponse {

    @SerializedName("checkInDate")
    @Expose
    private String checkInDate;

    @SerializedName("checkInSensorId")
    @Expose
    private Long checkInSensorId;

    @SerializedName("checkOutDate")
    @Expose
    private String checkOutDate;

    @SerializedName("checkOutSensorId")
    @Expose
    private Long checkOutSensorId;

    @SerializedName("parkingFee")
    @Expose
    private String parkingFee;

    @SerializedName("paid")
    @Expose
    private boolean paid;

    @SerializedName("accessCode")
    @Expose
    private String accessCode;

    @Override
    public String toString() {
        return "ResponseValeParkingCheckIn{" +
                "checkInDate='" + checkInDate + '\'' +
                ", checkInSensorId=" + checkInSensorId +
                ", checkOutDate='" + checkOutDate + '\'' +
                ", checkOutSensorId=" + checkOutSensorId +
                ", parkingFee='" + parkingFee + '\'' +
                ", paid=" + paid +
                ", accessCode='" + accessCode + '\'' +
                '}';
    }
}
