package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the support-code request.
 */
public class SupportCodeRequest {
    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("console")
    private String console;

    @SerializedName("info")
    private String info;

    public SupportCodeRequest(String email, String password, String console, String info) {
        this.email = email;
        this.password = password;
        this.console = console;
        this.info = info;
    }
}
