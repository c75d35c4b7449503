/*
 * A Gson model for up to five free-form extra strings attached to an activity. It is keyed by its
 * own id and linked through the activityId JSON key, which ReplicateActivity also uses. Its
 * accessors only store and return fields. Unlike the other models here, its long timestamp is a
 * boxed Long, so it can be null.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ReplicateExtradata {


    /**
     * The five slots are plain strings, and this class gives none of them a meaning or format.
     */
    @SerializedName("activityExtraData1")
    @Expose
    private String activityExtraData1;

    @SerializedName("activityExtraData2")
    @Expose
    private String activityExtraData2;

    @SerializedName("activityExtraData3")
    @Expose
    private String activityExtraData3;

    @SerializedName("activityExtraData4")
    @Expose
    private String activityExtraData4;

    @SerializedName("activityExtraData5")
    @Expose
    private String activityExtraData5;

    @SerializedName("activityExtraDataId")
    @Expose
    private String activityExtraDataId;

    /**
     * The field is activityID, but the JSON key is activityId.
     */
    @SerializedName("activityId")
    @Expose
    private String activityID;

    /**
     * An absent key leaves 0, because an int can't be null.
     */
    @SerializedName("isDisabled")
    @Expose
    private int isDisabled;

    /**
     * The String and Long forms of updatedAt are stored separately and never synced here.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    /**
     * Because this is a boxed Long, an absent key leaves null. Gson also skips null fields when
     * writing, by default.
     */
    @SerializedName("updatedAtTimeIntervalSince1970")
    @Expose
    private Long updatedAtTimeIntervalSince1970;

    public String getActivityExtraData1() {
        return activityExtraData1;
    }

    public String getActivityExtraData2() {
        return activityExtraData2;
    }

    public String getActivityExtraData3() {
        return activityExtraData3;
    }

    public String getActivityExtraData4() {
        return activityExtraData4;
    }

    public String getActivityExtraData5() {
        return activityExtraData5;
    }

    public String getActivityExtraDataId() {
        return activityExtraDataId;
    }

    public String getActivityID() {
        return activityID;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * This may return null, and unboxing that result into a long throws NullPointerException.
     */
    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setActivityExtraData1(String activityExtraData1) {
        this.activityExtraData1 = activityExtraData1;
    }

    public void setActivityExtraData2(String activityExtraData2) {
        this.activityExtraData2 = activityExtraData2;
    }

    public void setActivityExtraData3(String activityExtraData3) {
        this.activityExtraData3 = activityExtraData3;
    }

    public void setActivityExtraData4(String activityExtraData4) {
        this.activityExtraData4 = activityExtraData4;
    }

    public void setActivityExtraData5(String activityExtraData5) {
        this.activityExtraData5 = activityExtraData5;
    }

    public void setActivityExtraDataId(String activityExtraDataId) {
        this.activityExtraDataId = activityExtraDataId;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
