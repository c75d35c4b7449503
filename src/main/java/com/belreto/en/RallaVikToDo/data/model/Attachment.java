/*
 * Gson body part for one attachment: a name, its data as a string, and its MIME type. Each field
 * is marked @Expose, so a Gson built to require that annotation still serializes it.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("mimeType")
    private String mimeType;

    public Attachment(String name, String data, String mimeType) {
        this.name = name;
        this.data = data;
        this.mimeType = mimeType;
    }
}
