/*
 * Maps a JSON reply with only a success flag and a message. success is false and message is null
 * when their keys are missing.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;


    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
