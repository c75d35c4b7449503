/*
 * Holds a jid and a name, plus an optional activity id, for Gson output. The constructor sets jid
 * and name. activityId stays null until setActivityId is called, and Gson by default leaves null
 * fields out of the JSON.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityNameReplicate {

    public  ActivityNameReplicate(String jid, String name){
        this.jid=jid;
        this.name=name;
    }

    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("jid")
    @Expose
    private String jid;

    @SerializedName("name")
    @Expose
    private String name;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
