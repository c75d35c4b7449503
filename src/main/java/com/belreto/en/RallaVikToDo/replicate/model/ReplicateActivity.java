/*
 * A Gson model of one activity record. Each field maps to the JSON key in its @SerializedName, and
 * @Expose marks it for Gson setups that handle only exposed fields. The getters and setters read
 * and write the fields with no checks or conversion. Flags are stored as ints rather than
 * booleans. Every date is held twice, once as a string and once as a long, and the class never
 * keeps the two forms in step.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ReplicateActivity {

    /**
     * The JSON key differs from the field name. Renaming the field leaves the wire format alone,
     * while changing the annotation changes it.
     */
    @SerializedName("activityDetached")
    @Expose
    private int activityIsDetached;

    /**
     * This is a float with no range check, so values pass through as received.
     */
    @SerializedName("activityProgress")
    @Expose
    private float activityProgress;

    @SerializedName("activityType")
    @Expose
    private int activityType;

    /**
     * This is kept as an int, so the JSON value has to be numeric, and an absent key leaves 0.
     */
    @SerializedName("allDay")
    @Expose
    private int allDay;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    /**
     * channelId and channelName are separate strings, and nothing keeps the name matching the id.
     */
    @SerializedName("channelId")
    @Expose
    private String channelId;

    @SerializedName("channelName")
    @Expose
    private String channelName;

    /**
     * This is the completion date as text. Its numeric twin is
     * completitionDateTimeIntervalSince1970, and the two are set separately.
     */
    @SerializedName("completionDate")
    @Expose
    private String completionDate;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * This is the id of another activity, held as a plain string, and nothing here checks that the
     * activity exists.
     */
    @SerializedName("dependentActivityId")
    @Expose
    private String dependentActivityId;

    @SerializedName("descriptionToShow")
    @Expose
    private String descriptionToShow;

    @SerializedName("duration")
    @Expose
    private float duration;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    /**
     * This is an int held whole, and this class does not split it into bits.
     */
    @SerializedName("extraFlags")
    @Expose
    private int extraFlags;

    /**
     * ReplicateNote uses the same JSON key and also keeps the value as an int.
     */
    @SerializedName("globalDeliveryStatus")
    @Expose
    private int globalDeliveryStatus;

    @SerializedName("internalModuleId")
    @Expose
    private String internalModuleId;

    /**
     * The JSON key is isComplete, while the field and its accessors use isCompleted.
     */
    @SerializedName("isComplete")
    @Expose
    private int isCompleted;

    @SerializedName("isDisabled")
    @Expose
    private int isDisabled;

    @SerializedName("keepTracking")
    @Expose
    private int keepTracking;

    /**
     * The JSON key is moduleId and the field is moduleID. A separate internalModuleId key is held
     * above.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleID;

    /**
     * Although named numericalMapping, this is a string, and any parsing is left to callers.
     */
    @SerializedName("numericalMapping")
    @Expose
    private String numericalMapping;

    @SerializedName("pathIndex")
    @Expose
    private int pathIndex;

    @SerializedName("priority")
    @Expose
    private int priority;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("synced")
    @Expose
    private int synced;

    @SerializedName("textNotes")
    @Expose
    private String textNotes;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * ReplicateNote maps the same userId key to a field named userID.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("wasRead")
    @Expose
    private int wasRead;

    /**
     * ReplicateNote and ReplicateExtradata carry the same JSON key activityId.
     */
    @SerializedName("activityId")
    @Expose
    private String activityId;

    /**
     * The alert is held as a string, and no format is enforced here.
     */
    @SerializedName("alert")
    @Expose
    private String alert;

    /**
     * The long twins of the string dates default to 0 when their key is absent, so a missing value
     * can't be told apart from a 0 that was sent.
     */
    @SerializedName("endDateTimeIntervalSince1970")
    @Expose
    private long endDateTimeIntervalSince1970;

    @SerializedName("startDateTimeIntervalSince1970")
    @Expose
    private long startDateTimeIntervalSince1970;

    /**
     * The field and its accessors are spelled completition, but the JSON key stays
     * completionDateTimeIntervalSince1970, so a search for this value needs both spellings.
     */
    @SerializedName("completionDateTimeIntervalSince1970")
    @Expose
    private long completitionDateTimeIntervalSince1970;

    @SerializedName("updatedAtTimeIntervalSince1970")
    @Expose
    private long updatedAtTimeIntervalSince1970;

    @SerializedName("createdAtTimeIntervalSince1970")
    @Expose
    private long createdAtTimeIntervalSince1970;

    /**
     * depth and pathIndex are plain ints, and no bounds are checked here.
     */
    @SerializedName("depth")
    @Expose
    private int depth;

    /**
     * Gson uses this no-argument constructor when one exists, so fields missing from the JSON keep
     * the values set here. The explicit 0 equals the default for a long.
     */
    public ReplicateActivity(){
        this.updatedAtTimeIntervalSince1970 = 0;
    }

    /**
     * Getters return the stored fields directly with no null handling, so the String getters may
     * return null.
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * Reads the field mapped to the JSON key activityDetached.
     */
    public int getActivityIsDetached() {
        return activityIsDetached;
    }

    public float getActivityProgress() {
        return activityProgress;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAlert() {
        return alert;
    }

    public int getAllDay() {
        return allDay;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    /**
     * The spelling completition matches the field, while the JSON still uses
     * completionDateTimeIntervalSince1970.
     */
    public long getCompletitionDateTimeIntervalSince1970() {
        return completitionDateTimeIntervalSince1970;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public String getDependentActivityId() {
        return dependentActivityId;
    }

    public int getDepth() {
        return depth;
    }

    public String getDescriptionToShow() {
        return descriptionToShow;
    }

    public float getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getEndDateTimeIntervalSince1970() {
        return endDateTimeIntervalSince1970;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }

    public String getInternalModuleId() {
        return internalModuleId;
    }

    /**
     * Returns the value carried under the JSON key isComplete.
     */
    public int getIsCompleted() {
        return isCompleted;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public int getKeepTracking() {
        return keepTracking;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getNumericalMapping() {
        return numericalMapping;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public int getPriority() {
        return priority;
    }

    public String getStartDate() {
        return startDate;
    }

    public long getStartDateTimeIntervalSince1970() {
        return startDateTimeIntervalSince1970;
    }

    public int getSynced() {
        return synced;
    }

    public String getTextNotes() {
        return textNotes;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns 0 until the value is set or filled from JSON, as the constructor sets it.
     */
    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public int getWasRead() {
        return wasRead;
    }

    /**
     * Setters store values as given. Setting a string date does not touch its long twin, or the
     * reverse, so callers must update both.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Stores the value Gson writes under activityDetached.
     */
    public void setActivityIsDetached(int activityIsDetached) {
        this.activityIsDetached = activityIsDetached;
    }

    public void setActivityProgress(float activityProgress) {
        this.activityProgress = activityProgress;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    /**
     * Writes the long that is serialized under completionDateTimeIntervalSince1970.
     */
    public void setCompletitionDateTimeIntervalSince1970(long completitionDateTimeIntervalSince1970) {
        this.completitionDateTimeIntervalSince1970 = completitionDateTimeIntervalSince1970;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setDependentActivityId(String dependentActivityId) {
        this.dependentActivityId = dependentActivityId;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateTimeIntervalSince1970(long endDateTimeIntervalSince1970) {
        this.endDateTimeIntervalSince1970 = endDateTimeIntervalSince1970;
    }

    public void setExtraFlags(int extraFlags) {
        this.extraFlags = extraFlags;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public void setInternalModuleId(String internalModuleId) {
        this.internalModuleId = internalModuleId;
    }

    /**
     * Stores the value Gson will write under isComplete.
     */
    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void setKeepTracking(int keepTracking) {
        this.keepTracking = keepTracking;
    }

    /**
     * Stores the value Gson will write under moduleId.
     */
    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setNumericalMapping(String numericalMapping) {
        this.numericalMapping = numericalMapping;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateTimeIntervalSince1970(long startDateTimeIntervalSince1970) {
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public void setTextNotes(String textNotes) {
        this.textNotes = textNotes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Overwrites the 0 set by the constructor.
     */
    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWasRead(int wasRead) {
        this.wasRead = wasRead;
    }
}
