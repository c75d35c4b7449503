/*
 * Gson model for one attachment with four String fields read from same-named JSON keys, plus
 * getters and setters; @Keep keeps it intact under code shrinking.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Attachments {

/**
 * Typed as a String, so the value arrives as text and is never turned into a boolean here.
 */
@SerializedName("active")
@Expose
private String active;
@SerializedName("notes")
@Expose
private String notes;
@SerializedName("refUuid")
@Expose
private String refUuid;
@SerializedName("url")
@Expose
private String url;

public String getActive() {
return active;
}

public String getNotes() {
return notes;
}

public String getRefUuid() {
return refUuid;
}

public String getUrl() {
return url;
}

public void setActive(String active) {
this.active = active;
}

public void setNotes(String notes) {
this.notes = notes;
}

public void setRefUuid(String refUuid) {
this.refUuid = refUuid;
}

public void setUrl(String url) {
this.url = url;
}

}
