/*
 * Read-only value with a nullable uuid, name and description, filled by Gson from matching JSON
 * keys. It has no constructor logic or setters, so a missing key simply makes its getter return
 * null.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class NamedEntity {
    @SerializedName("uuid")
    @Expose
    @Nullable
    private String uuid;

    @SerializedName("name")
    @Expose
    @Nullable
    private String name;

    @SerializedName("description")
    @Expose
    @Nullable
    private String description;

    @Nullable
    public final String getUuid() {
        return uuid;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }
}
