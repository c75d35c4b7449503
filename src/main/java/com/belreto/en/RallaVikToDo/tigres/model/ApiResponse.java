/*
 * Holds a JSON reply that Gson fills by the serialized names: a success flag, an optional message
 * and a nullable Boolean payload. There are only getters, so the values come from deserialization
 * alone.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ApiResponse {

    @SerializedName("data")
    @Expose
    @Nullable
    private Boolean data;

    /**
     * A primitive boolean, so a reply without a "success" key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    @Nullable
    private String message;

    @Nullable
    public final Boolean getData() {
        return this.data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
