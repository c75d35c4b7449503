/*
 * Gson body for a check-out request carrying the user jid, access code and check-out sensor id.
 * The values are set only by the constructor, and the class has no getters.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutRequest {

    @SerializedName("userJid")
    @Expose
    private String userJid;
    @SerializedName("accessCode")
    @Expose
    private String accessCode;
    @SerializedName("checkOutSensorId")
    @Expose
    private String checkOutSensorId;

    /**
     * The argument order differs from the field order: access code first, user jid last.
     */
    public CheckOutRequest(String accessCode, String checkOutSensorId, String userJid){
        this.accessCode = accessCode;
        this.checkOutSensorId = checkOutSensorId;
        this.userJid = userJid;

    }

}
