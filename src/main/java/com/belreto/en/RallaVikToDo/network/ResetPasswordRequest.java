package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the reset-password call.
 */
public class ResetPasswordRequest {
    @SerializedName("email")
    private String email;

    @SerializedName("type")
    private int type;

    @SerializedName("user")
    private String user;

    @SerializedName("cellPhone")
    private String cellPhone;

    public ResetPasswordRequest(String email, int type, String user, String cellPhone) {
        this.email = email;
        this.type = type;
        this.user = user;
        this.cellPhone = cellPhone;
    }
}
