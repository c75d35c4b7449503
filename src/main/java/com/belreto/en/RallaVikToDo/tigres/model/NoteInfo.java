/*
 * Read-only note descriptor with an id, a type, a source and one extra data string, all kept as
 * strings from their JSON keys. Each field has a getter, and there are no setters.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteInfo {

    /**
     * Kept as a plain string; this class gives it no further structure.
     */
    @SerializedName("extraData1")
    @Expose
    private String extraData1;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("noteType")
    @Expose
    private String noteType;
    @SerializedName("noteId")
    @Expose
    private String noteId;

    public String getExtraData1() {
        return extraData1;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getSource() {
        return source;
    }
}
