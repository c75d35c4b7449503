package com.belreto.en.RallaVikToDo.gasstations.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents each of an user's parking session
 */
public class ParkingSession {


    /**
     * Both the session and the check-out request carry this code, so it ties a check-out to its
     * session.
     */
    @SerializedName("accessCode")
    @Expose
    private String accessCode;
    /**
     * Defaults to 0 when the JSON omits the key, because a primitive long cannot be null.
     */
    @SerializedName("checkInDate")
    @Expose
    private long checkInDate;
    /**
     * The fee is held as text, so any arithmetic on it needs parsing first.
     */
    @SerializedName("parkingFee")
    @Expose
    private String parkingFee;

    /**
     * Stays 0 until the server reports a check-out, so 0 can't be told apart from a missing value.
     */
    @SerializedName("checkOutDate")
    @Expose
    private long checkOutDate;
    @SerializedName("checkOutSensorId")
    @Expose
    private String checkOutSensorId;
    /**
     * The paid flag is a String, so compare it by content rather than as a boolean.
     */
    @SerializedName("paid")
    @Expose
    private String paid;

    @SerializedName("userJid")
    @Expose
    private String  userJid;

    /**
     * Sent under the key "authorization" but holds the whole payment result, not just the
     * authorization code.
     */
    @SerializedName("authorization")
    @Expose
    private PaymentResponse authorization;



    public String getAccessCode() {
        return accessCode;
    }

    public long getCheckInDate() {
        return checkInDate;
    }


    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setUserJid(String userJid) {
        this.userJid = userJid;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setCheckOutSensorId(String checkOutSensorId) {
        this.checkOutSensorId = checkOutSensorId;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getCheckOutSensorId() {
        return checkOutSensorId;
    }

    public void setAuthorization(PaymentResponse authorization) {
        this.authorization = authorization;
    }
}
