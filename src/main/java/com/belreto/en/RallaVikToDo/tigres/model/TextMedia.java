/*
 * Read-only pair of a nullable text and a nullable media string, set only by Gson from the keys
 * text and media.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TextMedia {

    @SerializedName("text")
    @Expose
    @Nullable
    private String text;

    @SerializedName("media")
    @Expose
    @Nullable
    private String media;

    @Nullable
    public final String getMedia() {
        return this.media;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }
}
