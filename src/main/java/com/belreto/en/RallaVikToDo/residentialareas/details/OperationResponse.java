/*
 * Gson-mapped reply of an operation holding a success flag, a list of detail strings, a message
 * and a support code. Each is bound to a capitalised JSON key and exposed through read-only
 * getters.
 */
package com.belreto.en.RallaVikToDo.residentialareas.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationResponse {
    public List<String> getDetail() {
        return detail;
    }

    /**
     * Gson leaves this false when the key is absent, so a reply without it reads as not succeeded.
     */
    @SerializedName("OperationSuccesful")
    private boolean succeeded;

    @SerializedName("Detail")
    private List<String> detail;

    @SerializedName("Message")
    private String message;

    @SerializedName("SupportCode")
    private String supportCode;

    public String getSupportCode() {
        return supportCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
