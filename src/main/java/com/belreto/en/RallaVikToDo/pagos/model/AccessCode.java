/*
 * Holds one "accessCode" string that Gson binds from JSON; it has no setter, so only
 * deserialization fills it.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessCode {
    @SerializedName("accessCode")
    @Expose
    private String accessCode;

    // getters
    public String getAccessCode() {
        return accessCode;
    }

}
