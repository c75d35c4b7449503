/*
 * Same shape as AccessCode: Gson fills the one accessCode field, which is exposed read-only.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessCodeResponse {
    @SerializedName("accessCode")
    @Expose
    private String accessCode;

    public String getAccessCode() {
        return accessCode;
    }
}
