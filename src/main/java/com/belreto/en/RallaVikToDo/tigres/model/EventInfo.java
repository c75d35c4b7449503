/*
 * Read-only holder for one event's date, status id, name and number, each taken from its JSON key.
 * Every field is nullable and has no setter, so only deserialization or reflection can set the
 * values.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class EventInfo {

    @SerializedName("date")
    @Expose
    @Nullable
    private String date;

    @SerializedName("estatusId")
    @Expose
    @Nullable

    private Integer statusId;

    @SerializedName("eventName")
    @Expose
    @Nullable
    private String eventName;

    @Nullable
    public final String getDate() {
        return this.date;
    }

    @Nullable
    public final Integer getStatusId() {
        return this.statusId;
    }

    @Nullable
    public final String getEventName() {
        return this.eventName;
    }

    /**
     * Returns the field declared at the end of the class; where a field sits in the class does not
     * affect how it maps to JSON.
     */
    @Nullable
    public final Integer getNumber() {
        return this.number;
    }

    @SerializedName("number")
    @Expose
    @Nullable
    private Integer number;
}
