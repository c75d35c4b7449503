/*
 * Request body holding a single PIN string, set once through the constructor and serialized by
 * Gson.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRequest {

    @Expose
    @SerializedName("pin")
    private String pin;

    public PinRequest(String pin) {
        this.pin = pin;
    }
}
