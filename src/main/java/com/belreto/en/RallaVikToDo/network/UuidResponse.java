/*
 * Wraps one uuid string from server JSON, which is null when the key is absent.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UuidResponse {
    @SerializedName("uuid")
    @Expose
    @Nullable
    private String uuid;

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

}
