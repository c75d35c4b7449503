/*
 * Holds one name and value string pair, set in the constructor and serialized by Gson as an object
 * with name and value keys.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class NameValuePair {
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("value")
    @Nullable
    private String value;

    public NameValuePair(@Nullable String name, @Nullable String value) {
        this.name = name;
        this.value = value;
    }

}
