/*
 * A Gson-mapped pair of nullable type and value strings with no getters, so toString is the only
 * way to read them; a null field prints as the text null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Description {

    @SerializedName("type")
    @Expose
    @Nullable
    private String type;

    @SerializedName("value")
    @Expose
    @Nullable
    private String value;

    @Override
    @NotNull
    public String toString() {
        return "Description{type='" + this.type + "', value='" + this.value + "'}";
    }
}
