/*
 * Holds one access entry as nine strings that Gson maps to and from JSON keys of the same names.
 * The constructor sets every field in one call, and toString prints them all for logs. No value is
 * parsed or checked, so times, flags and identifiers stay as text exactly as received.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessList {
    /**
     * Every field carries the same two annotations. SerializedName fixes the JSON key to the
     * field's own name. Expose only has an effect when the Gson instance is built to exclude
     * fields that lack it.
     */
    @SerializedName("accessDuration")
    @Expose
    String accessDuration;

    @SerializedName("accessEnd")
    @Expose
    String accessEnd;

    @SerializedName("accessStart")
    @Expose
    String accessStart;

    @SerializedName("hasAccess")
    @Expose
    String hasAccess;

    @SerializedName("ownerJid")
    @Expose
    String ownerJid;

    @SerializedName("remote")
    @Expose
    String remote;

    @SerializedName("sensorId")
    @Expose
    String sensorId;

    @SerializedName("tempCode")
    @Expose
    String tempCode;

    @SerializedName("userJid")
    @Expose
    String userJid;

    public AccessList(String accessDuration,
                      String accessEnd,
                      String accessStart,
                      String hasAccess,
                      String ownerJid,
                      String remote,
                      String sensorId,
                      String tempCode,
                      String userJid) {
        // Arguments are stored as given, with no null or empty checks, so a missing JSON value
        // stays null.
        this.accessDuration = accessDuration;
        this.accessEnd = accessEnd;
        this.accessStart = accessStart;
        this.hasAccess = hasAccess;
        this.ownerJid = ownerJid;
        this.remote = remote;
        this.sensorId = sensorId;
        this.tempCode = tempCode;
        this.userJid = userJid;
    }

    @Override
    public String toString() {
        // A null field prints inside quotes as 'null', so in this output a null and the text null
        // look the same.
        return "AccessList{" +
                "accessDuration='" + accessDuration + '\'' +
                ", accessEnd='" + accessEnd + '\'' +
                ", accessStart='" + accessStart + '\'' +
                ", hasAccess='" + hasAccess + '\'' +
                ", ownerJid='" + ownerJid + '\'' +
                ", remote='" + remote + '\'' +
                ", sensorId='" + sensorId + '\'' +
                ", tempCode='" + tempCode + '\'' +
                ", userJid='" + userJid + '\'' +
                '}';
    }
}
