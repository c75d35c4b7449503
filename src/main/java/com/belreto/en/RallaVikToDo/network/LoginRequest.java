/*
 * Request body carrying login credentials and identifiers; the constructor is the only place that
 * sets its fields, and Gson serializes them.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    @SerializedName("mobileId")
    private String mobileId;

    /**
     * An int, so Gson always writes it, as 0 after the no-arg constructor, while null strings are
     * left out under Gson's default settings.
     */
    @SerializedName("rallavikModulesId")
    private int rallavikModulesId;

    @SerializedName("rallavikPayUuid")
    private String rallavikPayUuid;

    public LoginRequest() {}

    public LoginRequest(String password, String email, String mobileId, int rallavikModulesId, String rallavikPayUuid) {
        this.password = password;
        this.email = email;
        this.mobileId = mobileId;

        this.rallavikModulesId = rallavikModulesId;
        this.rallavikPayUuid = rallavikPayUuid;
    }
}
