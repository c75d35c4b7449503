/*
 * Holds the fields of an access record, which Gson fills from the JSON keys named in each
 * SerializedName annotation. Only aclId has a getter, and toString joins every field into one
 * line.
 */
package com.belreto.en.RallaVikToDo.events;

import com.google.gson.annotations.SerializedName;

public class AccessResponse {

    @SerializedName(value = "aclId")
    String aclId;

    @SerializedName(value = "ownerJid")
    String ownerJid;

    @SerializedName(value = "userJid")
    String userJid;

    @SerializedName(value = "sensorId")
    String sensorId;

    /**
     * Because hasAccess is a primitive, a missing JSON key leaves it false, while missing string
     * fields stay null.
     */
    @SerializedName(value = "hasAccess")
    boolean hasAccess;

    @SerializedName(value = "tempCode")
    String tempCode;

    @SerializedName(value = "tempCodeExpiration")
    String tempCodeExpiration;

    @SerializedName(value = "accessStart")
    String accessStart;

    @SerializedName(value = "accessEnd")
    String accessEnd;

    @SerializedName(value = "accessDuration")
    String accessDuration;

    @SerializedName(value = "remote")
    String remote;

    public String getAclId() {
        return aclId;
    }

    /**
     * String values are wrapped in single quotes and hasAccess is not; a null field prints as the
     * text null, for example aclId='null'.
     */
    @Override
    public String toString() {
        return "AccessResponse{" +
                "aclId='" + aclId + '\'' +
                ", ownerJid='" + ownerJid + '\'' +
                ", userJid='" + userJid + '\'' +
                ", senssensorIdorId='" + sensorId + '\'' +
                ", hasAccess=" + hasAccess +
                ", temtempCodepCode='" + tempCode + '\'' +
                ", tempCodeExpiration='" + tempCodeExpiration + '\'' +
                ", accessStart='" + accessStart + '\'' +
                ", accessEnd='" + accessEnd + '\'' +
                ", accessDuration='" + accessDuration + '\'' +
                ", remote='" + remote + '\'' +
                '}';
    }
}
