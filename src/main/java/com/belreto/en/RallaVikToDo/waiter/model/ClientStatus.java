/*
 * Gson model of a client's status that maps the keys activo and clienteId to nullable fields with
 * getters only, so values come from deserialization and a missing key reads back as null.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ClientStatus {
    @Expose
    @SerializedName("activo")
    @Nullable
    private Boolean active;
    @Expose
    @SerializedName("clienteId")
    @Nullable
    private String clientId;

    @Nullable
    public final Boolean getActive() {
        return this.active;
    }

    @Nullable
    public final String getClientId() {
        return this.clientId;
    }

}
