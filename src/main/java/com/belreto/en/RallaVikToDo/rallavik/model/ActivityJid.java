/*
 * Holds an activityId and a jid, set only through the constructor, which Gson maps to the JSON
 * keys of the same names.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class ActivityJid
{
    @SerializedName("activityId")
    private String activityId;

    @SerializedName("jid")
    private String jid;

    public ActivityJid(String activityId, String jid) {
        this.activityId = activityId;
        this.jid = jid;
    }
}
