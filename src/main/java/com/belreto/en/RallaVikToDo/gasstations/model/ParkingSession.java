/*
 * Gson model of one parking session. It holds the access code, check-in and check-out times, fee,
 * check-out sensor id, paid state, user jid and a nested payment authorization. paid, userJid and
 * authorization have setters but no getters, so the shown code writes them but never reads them.
 * The fee and check-out sensor id can be both read and set.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents each of an user's parking session
 */
public class ParkingSession {


    @SerializedName("accessCode")
    @Expose
    private String accessCode;
    /**
     * UTC ISO text (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), shown through DateHelper.convertUtcToLocal.
     */
    @SerializedName("checkInDate")
    @Expose
    private String checkInDate;
    /**
     * The fee is kept as text; nothing here parses it as a number.
     */
    @SerializedName("parkingFee")
    @Expose
    private String parkingFee;

    /**
     * UTC ISO text like checkInDate; null until the server reports a check-out.
     */
    @SerializedName("checkOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("checkOutSensorId")
    @Expose
    private String checkOutSensorId;
    /**
     * The paid state is a String rather than a boolean, and its values come from callers of
     * setPaid.
     */
    @SerializedName("paid")
    @Expose
    private String paid;

    @SerializedName("userJid")
    @Expose
    private String  userJid;

    /**
     * A nested PaymentResponse under the JSON key authorization, the same key that names a String
     * field inside PaymentResponse.
     */
    @SerializedName("authorization")
    @Expose
    private PaymentResponse authorization;



    public String getAccessCode() {
        return accessCode;
    }

    public String getCheckInDate() {
        return checkInDate;
    }


    public String getCheckOutDate() {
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
