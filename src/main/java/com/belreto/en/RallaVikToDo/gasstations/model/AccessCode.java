/*
 * Gson model whose single field is read from the JSON key accessCode and exposed only through a
 * getter.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessCode {
    @SerializedName("accessCode")
    @Expose
    private String accessCode;

    public String getAccessCode() {
        return accessCode;
    }
}
