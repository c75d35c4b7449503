package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call: current and new password, app module id and the user id.
 */
public class ChangePasswordRequest {
    @SerializedName("currentPassword")
    private String currentPassword;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("rallavikModulesId")
    private int rallavikModulesId;

    @SerializedName("userId")
    private long userId;

    public ChangePasswordRequest(String currentPassword, String newPassword, int rallavikModulesId, long userId) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.rallavikModulesId = rallavikModulesId;
        this.userId = userId;
    }
}
