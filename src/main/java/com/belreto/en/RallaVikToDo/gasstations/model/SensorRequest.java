/*
 * Gson request body pairing a sensor id with a user jid. Both are set once in the constructor,
 * whose argument order puts the sensor id first.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SensorRequest {

    @SerializedName("userJid")
    @Expose
    private String userJid;
    @SerializedName("sensorId")
    @Expose
    private String sensorId;

    public SensorRequest(String  sensorId, String  userJid) {
        this.sensorId = sensorId;
        this.userJid = userJid;
    }
}
