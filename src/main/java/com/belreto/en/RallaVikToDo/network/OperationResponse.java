/*
 * Gson target for an operation result whose JSON keys are capitalised (SupportCode,
 * OperationSuccessful, Message); it has no setters.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

/**
 * Operation Response DTO
 */
public class OperationResponse {

    @SerializedName("SupportCode")
    String supportCode;

    /**
     * This is a boxed Boolean: a missing key leaves null, and unboxing it in a condition throws.
     */
    @SerializedName("OperationSuccessful")
    Boolean operationSuccessful;

    @SerializedName("Message")
    String message;


    public String getMessage() {
        return message;
    }

    public Boolean getOperationSuccessful() {
        return operationSuccessful;
    }

    public String getSupportCode() {
        return supportCode;
    }
}
