package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login-status call: the device, whether the user is logged in on it, and the app module id.
 */
public class LoginStatusRequest {
    @SerializedName("hardwareId")
    private String hardwareId;

    @SerializedName("logged")
    private boolean logged;

    @SerializedName("rallavikModulesId")
    private int rallavikModulesId;

    public LoginStatusRequest(String hardwareId, boolean logged, int rallavikModulesId) {
        this.hardwareId = hardwareId;
        this.logged = logged;
        this.rallavikModulesId = rallavikModulesId;
    }
}
