package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the logout call, in the order signOff passes its values.
 */
public class LogoutRequest {
    @SerializedName("userId")
    private long userId;

    @SerializedName("destiny")
    private String destiny;

    @SerializedName("type")
    private String type;

    @SerializedName("allDevices")
    private boolean allDevices;

    public LogoutRequest(long userId, String destiny, String type, boolean allDevices) {
        this.userId = userId;
        this.destiny = destiny;
        this.type = type;
        this.allDevices = allDevices;
    }
}
