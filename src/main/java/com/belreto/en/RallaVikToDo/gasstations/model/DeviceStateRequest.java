package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the gate check-in: the sensor, the user asking, and the state to set.
 */
public class DeviceStateRequest {
    @SerializedName("sensorId")
    private String sensorId;

    @SerializedName("userJid")
    private String userJid;

    @SerializedName("state")
    private boolean state;

    public DeviceStateRequest(String sensorId, String userJid, boolean state) {
        this.sensorId = sensorId;
        this.userJid = userJid;
        this.state = state;
    }
}
