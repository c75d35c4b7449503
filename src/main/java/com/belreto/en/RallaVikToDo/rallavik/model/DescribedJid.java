/*
 * Gson model pairing a jid string with a description, both mapped to JSON under the same names,
 * with plain accessors and no checks.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescribedJid {

@SerializedName("jid")
@Expose
private String jid;

@SerializedName("description")
@Expose
private String description;

public String getDescription() {
return description;
}

public String getJid() {
return jid;
}

public void setDescription(String description) {
this.description = description;
}

public void setJid(String jid) {
this.jid = jid;
}

}
