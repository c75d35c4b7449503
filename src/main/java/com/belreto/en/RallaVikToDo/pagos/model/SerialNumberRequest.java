/*
 * Wraps a single serial number, set once by the constructor, so Gson writes it as a one-key JSON
 * object.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SerialNumberRequest {

    // 1. Request
    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    // 2. Constructores
    public SerialNumberRequest(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
