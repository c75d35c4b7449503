package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying only a new jid value.
 */
public class JidUpdate {

@SerializedName("jid")
private String jid;

public void setJid(String jid){
	this.jid = jid;
}
}
