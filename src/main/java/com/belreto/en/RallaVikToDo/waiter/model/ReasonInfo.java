/*
 * Gson model of a reason entry whose three String fields start as empty strings, so a key missing
 * from the JSON reads back as an empty string instead of null; placeId is mapped but has no
 * getter.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ReasonInfo {
    @Expose
    @SerializedName("motivoId")
    @NotNull
    private String reasonId = "";
    @Expose
    @SerializedName("placeId")
    @NotNull
    private String placeId = "";
    @Expose
    @SerializedName("description")
    @NotNull
    private String description = "";

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getReasonId() {
        return this.reasonId;
    }
}
