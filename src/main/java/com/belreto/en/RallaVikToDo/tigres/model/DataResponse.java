/*
 * Maps a JSON reply with a message, a String data payload and a success flag. success is
 * primitive, so a reply without that key reads as false, while a missing message or data stays
 * null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("success")
    @Expose
    private boolean success;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
