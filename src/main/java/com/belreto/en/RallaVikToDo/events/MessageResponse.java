/*
 * Gson fills message from the JSON key message, and getMessage returns it, which is null when the
 * key is absent.
 */
package com.belreto.en.RallaVikToDo.events;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
