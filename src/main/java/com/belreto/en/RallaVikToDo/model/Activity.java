/*
 * Mutable data holder for one activity record: its own ID and the IDs of related records
 * (category, dependent and previous activity, module, user, channel), its text, its start, end and
 * completion as both strings and long values, progress and completion, ordering fields and sync
 * flags. An instance is either built empty and filled through setters, or built through the long
 * constructor, which generates an ID when given an empty one. getJSONObject flattens most fields
 * into a JSONObject with capitalised keys. getNextGlobalDeliveryStatus combines the current
 * delivery status with a value read through DatabaseHelper's shared activity table. No setter
 * validates its argument; each stores it as given.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class Activity {

    /**
     * Primary key; the long constructor fills it with a random UUID when handed an empty string,
     * while the no-arg constructor leaves it null until setActivityID is called.
     */
    private String activityID;
    private String categoryID;
    /**
     * Stored as a plain string; nothing here checks that it names an existing activity or that it
     * differs from activityID, and the same holds for previousActivityID.
     */
    private String dependentActivityID;
    private String moduleID;
    private String internalModuleID;
    private String userID;
    private String channelID;
    private String channelName;
    private String title;
    private String textNotes;
    private String descriptionToShow;
    private boolean allDay;
    private String startDate;
    /**
     * Set to an empty string by the long constructor and left null by the no-arg one; neither
     * getJSONObject nor toString includes it, so it changes only through setStartDateTimeZone.
     */
    private String startDateTimeZone;
    /**
     * Held alongside startDate but never derived from it; the class does not check that the string
     * and the number describe the same moment, and the same applies to the end, completion,
     * updated and created pairs.
     */
    private long startDateTimeIntervalSince1970;
    private String endDate;
    /**
     * Same rules as startDateTimeZone: empty after the long constructor, null after the no-arg
     * one, and left out of both the JSON and toString.
     */
    private String endDateTimeZone;
    private long endDateTimeIntervalSince1970;
    /**
     * A float, so getJSONObject widens it to double: 0.1f is written as 0.10000000149011612, not
     * 0.1.
     */
    private float duration;
    private int priority;
    private String alert;
    private String url;
    /**
     * The numeric type and activityTypeString are stored independently; nothing in this class
     * keeps them in step.
     */
    private int activityType;
    private String activityTypeString;
    /**
     * No range is enforced, so any float, NaN included, is accepted, but a NaN or infinite value
     * makes getJSONObject stop at the ActivityProgress key.
     */
    private float activityProgress;
    private boolean isCompleted;
    private String completitionDate;
    private long completitionDateTimeIntervalSince1970;
    private boolean wasRead;
    private boolean isDisabled;
    /**
     * Changed only by the constructor and setSynced; no other setter clears it when a field
     * changes.
     */
    private boolean synced;
    private int depth;
    private int pathIndex;
    private String numericalMapping;
    private int extraFlags;
    private boolean keepTracking;
    private boolean needIndex;
    private String previousActivityID;
    private boolean isRoot;
    private boolean isActivityIsDetached;
    /**
     * Not a parameter of either constructor, so it starts at 0 until setGlobalDeliveryStatus;
     * getNextGlobalDeliveryStatus reads it without updating it, and getJSONObject does not write
     * it.
     */
    private int globalDeliveryStatus;
    private String updatedAt;
    /**
     * The explicit 0 equals the default a long field gets anyway.
     */
    private long updatedAtTimeIntervalSince1970 = 0;
    private String createdAt;
    private long createdAtTimeIntervalSince1970;
    /**
     * Entity, status and local-save mark of a registration (a cold-room entry is entity 93); the
     * activity table does not store them.
     */
    private int entityId;
    /**
     * These three fields are set only through their setters and appear in neither constructor,
     * getJSONObject nor toString.
     */
    private int status;
    private boolean savedLocally;

    /**
     * Leaves every object field null, activityID included, and every number or flag at zero or
     * false; values arrive only through the setters.
     */
    public Activity() {
    }

    /**
     * Takes every stored field except the two time zones, globalDeliveryStatus and the three
     * registration fields. A null id throws NullPointerException at isEmpty; an id of "" becomes a
     * fresh AppUtils.randomUuid() value, while "A1" is kept as is.
     */
    public Activity(String id, String categoryID, String dependentActivityID, String moduleID, String internalModuleID, String userID, String channelID, String channelName, String title, String textNotes, String descriptionToShow, boolean allDay, String startDate, long startDateTimeIntervalSince1970, String endDate, long endDateTimeIntervalSince1970, float duration, int priority, String alert, String url, int activityType, String activityTypeString, float activityProgress, boolean isCompleted, String completitionDate, long completitionDateTimeIntervalSince1970, boolean wasRead, boolean isDisabled, boolean synced, int depth, int pathIndex, String numericalMapping, int extraFlags, boolean keepTracking, boolean needIndex, String previousActivityID, boolean isRoot, boolean isActivityIsDetached, String updatedAt, long updatedAtTimeIntervalSince1970, String createdAt, long createdAtTimeIntervalSince1970) {
        this.activityID = id.isEmpty() ? AppUtils.randomUuid() : id;
        this.categoryID = categoryID;
        this.dependentActivityID = dependentActivityID;
        this.moduleID = moduleID;
        this.internalModuleID = internalModuleID;
        this.userID = userID;
        this.channelID = channelID;
        this.channelName = channelName;
        this.title = title;
        this.textNotes = textNotes;
        this.descriptionToShow = descriptionToShow;
        this.allDay = allDay;
        this.startDate = startDate;
        // The time zones are not parameters; they start as empty strings here, unlike the nulls
        // left by the no-arg constructor.
        this.startDateTimeZone = "";
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
        this.endDate = endDate;
        this.endDateTimeZone = "";
        this.endDateTimeIntervalSince1970 = endDateTimeIntervalSince1970;
        this.duration = duration;
        this.priority = priority;
        this.alert = alert;
        this.url = url;
        this.activityType = activityType;
        this.activityTypeString = activityTypeString;
        this.activityProgress = activityProgress;
        this.isCompleted = isCompleted;
        this.completitionDate = completitionDate;
        this.completitionDateTimeIntervalSince1970 = completitionDateTimeIntervalSince1970;
        this.wasRead = wasRead;
        this.isDisabled = isDisabled;
        this.synced = synced;
        this.depth = depth;
        this.pathIndex = pathIndex;
        this.numericalMapping = numericalMapping;
        this.extraFlags = extraFlags;
        this.keepTracking = keepTracking;
        this.needIndex = needIndex;
        this.previousActivityID = previousActivityID;
        this.isRoot = isRoot;
        this.isActivityIsDetached = isActivityIsDetached;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
        this.createdAt = createdAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public String getActivityID() {
        return activityID;
    }

    public float getActivityProgress() {
        return activityProgress;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getActivityTypeString() {
        return activityTypeString;
    }

    public String getAlert() {
        return alert;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCompletitionDate() {
        return completitionDate;
    }

    public long getCompletitionDateTimeIntervalSince1970() {
        return completitionDateTimeIntervalSince1970;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public String getDependentActivityID() {
        return dependentActivityID;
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

    public String getEndDateTimeZone() {
        return endDateTimeZone;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }

    public String getInternalModuleID() {
        return internalModuleID;
    }

    /**
     * Builds a new JSONObject on each call, with one capitalised key per written field;
     * isActivityIsDetached goes under ActivityIsDetached, and the time zones,
     * globalDeliveryStatus, entityId, status and savedLocally are not written.
     */
    public JSONObject getJSONObject() {
        JSONObject activityObj = new JSONObject();

        try {
            activityObj.put("ActivityID", this.activityID);
            activityObj.put("CategoryID", this.categoryID);
            activityObj.put("DependentActivityID", this.dependentActivityID);
            activityObj.put("ModuleID", this.moduleID);
            activityObj.put("InternalModuleID", this.internalModuleID);
            activityObj.put("UserID", this.userID);
            activityObj.put("ChannelID", this.channelID);
            activityObj.put("ChannelName", this.channelName);
            activityObj.put("Title", this.title);
            activityObj.put("TextNotes", this.textNotes);
            activityObj.put("DescriptionToShow", this.descriptionToShow);
            activityObj.put("AllDay", this.allDay);
            activityObj.put("StartDate", this.startDate);
            activityObj.put("StartDateTimeIntervalSince1970", this.startDateTimeIntervalSince1970);
            activityObj.put("EndDate", this.endDate);
            activityObj.put("EndDateTimeIntervalSince1970", this.endDateTimeIntervalSince1970);
            // The float overload resolves to put(String, double), which in Android's org.json
            // rejects NaN and infinite values with JSONException; duration and activityProgress
            // are the only float fields, so they are the values here that can reach the catch.
            activityObj.put("Duration", this.duration);
            activityObj.put("Priority", this.priority);
            activityObj.put("Alert", this.alert);
            activityObj.put("URL", this.url);
            activityObj.put("ActivityType", this.activityType);
            activityObj.put("ActivityTypeString", this.activityTypeString);
            activityObj.put("ActivityProgress", this.activityProgress);
            activityObj.put("IsCompleted", this.isCompleted);
            activityObj.put("CompletitionDate", this.completitionDate);
            activityObj.put("CompletitionDateTimeIntervalSince1970", this.completitionDateTimeIntervalSince1970);
            activityObj.put("WasRead", this.wasRead);
            activityObj.put("IsDisabled", this.isDisabled);
            activityObj.put("Synced", this.synced);
            activityObj.put("Depth", this.depth);
            activityObj.put("PathIndex", this.pathIndex);
            activityObj.put("NumericalMapping", this.numericalMapping);
            activityObj.put("ExtraFlags", this.extraFlags);
            activityObj.put("KeepTracking", this.keepTracking);
            activityObj.put("NeedIndex", this.needIndex);
            activityObj.put("PreviousActivityID", this.previousActivityID);
            activityObj.put("IsRoot", this.isRoot);
            activityObj.put("ActivityIsDetached", this.isActivityIsDetached);
            activityObj.put("UpdatedAt", this.updatedAt);
            activityObj.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
            activityObj.put("CreatedAt", this.createdAt);
            activityObj.put("CreatedAtTimeIntervalSince1970", this.createdAtTimeIntervalSince1970);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("Action:getJSONObject:JSONException: " + e.getMessage());
        }
        return activityObj;
    }

    public String getModuleID() {
        return moduleID;
    }

    /**
     * Computes the next delivery status but does not store it: it reads a minimum acceptance
     * status for this activityID from the shared activity table, then passes the incoming
     * statusCode, that minimum and the current globalDeliveryStatus to AppUtils.resolveStatusCode.
     * activityID must be set first so the lookup uses this record's key, and each call goes
     * through DatabaseHelper again; to keep the result, pass it to setGlobalDeliveryStatus.
     */
    public int getNextGlobalDeliveryStatus(int statusCode) {

        int minGlobalDeliveryStatus = DatabaseHelper.getSharedActivityTable().getMinimunAcceptanceDeliveryStatus(activityID);
        int newDeliveryStatus = AppUtils.resolveStatusCode(statusCode, minGlobalDeliveryStatus, this.globalDeliveryStatus);

        return newDeliveryStatus;
    }

    public String getNumericalMapping() {
        return numericalMapping;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public String getPreviousActivityID() {
        return previousActivityID;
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

    public String getStartDateTimeZone() {
        return startDateTimeZone;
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

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUrl() {
        return url;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isActivityIsDetached() {
        return isActivityIsDetached;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isKeepTracking() {
        return keepTracking;
    }

    public boolean isNeedIndex() {
        return needIndex;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isWasRead() {
        return wasRead;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Named with get rather than is, unlike the other boolean accessors in this class.
     */
    public boolean getSavedLocally() {
        return savedLocally;
    }

    public void setSavedLocally(boolean savedLocally) {
        this.savedLocally = savedLocally;
    }

    /**
     * Replaces the key without the empty-string check the constructor applies, so an empty or null
     * ID can be stored through here.
     */
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setActivityIsDetached(boolean activityIsDetached) {
        isActivityIsDetached = activityIsDetached;
    }

    public void setActivityProgress(float activityProgress) {
        this.activityProgress = activityProgress;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeString(String activityTypeString) {
        this.activityTypeString = activityTypeString;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Changes only the flag; completitionDate and its long value keep their old contents unless
     * set separately.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCompletitionDate(String completitionDate) {
        this.completitionDate = completitionDate;
    }

    public void setCompletitionDateTimeIntervalSince1970(long completitionDateTimeIntervalSince1970) {
        this.completitionDateTimeIntervalSince1970 = completitionDateTimeIntervalSince1970;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setDependentActivityID(String dependentActivityID) {
        this.dependentActivityID = dependentActivityID;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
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

    public void setEndDateTimeZone(String endDateTimeZone) {
        this.endDateTimeZone = endDateTimeZone;
    }

    public void setExtraFlags(int extraFlags) {
        this.extraFlags = extraFlags;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public void setInternalModuleID(String internalModuleID) {
        this.internalModuleID = internalModuleID;
    }

    public void setKeepTracking(boolean keepTracking) {
        this.keepTracking = keepTracking;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setNeedIndex(boolean needIndex) {
        this.needIndex = needIndex;
    }

    public void setNumericalMapping(String numericalMapping) {
        this.numericalMapping = numericalMapping;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    public void setPreviousActivityID(String previousActivityID) {
        this.previousActivityID = previousActivityID;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateTimeIntervalSince1970(long startDateTimeIntervalSince1970) {
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
    }

    /**
     * After construction, this setter is the only way to give the start a time zone other than the
     * constructor's empty string.
     */
    public void setStartDateTimeZone(String startDateTimeZone) {
        this.startDateTimeZone = startDateTimeZone;
    }

    public void setSynced(boolean synced) {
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

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    /**
     * Prints the same fields getJSONObject writes plus globalDeliveryStatus; the time zones and
     * the three registration fields are still omitted.
     */
    @Override
    public String toString() {
        return "Activity{" +
                "activityID='" + activityID + '\'' +
                ", categoryID='" + categoryID + '\'' +
                ", dependentActivityID='" + dependentActivityID + '\'' +
                ", moduleID='" + moduleID + '\'' +
                ", internalModuleID='" + internalModuleID + '\'' +
                ", userID='" + userID + '\'' +
                ", channelID='" + channelID + '\'' +
                ", channelName='" + channelName + '\'' +
                ", title='" + title + '\'' +
                ", textNotes='" + textNotes + '\'' +
                ", descriptionToShow='" + descriptionToShow + '\'' +
                ", allDay=" + allDay +
                ", startDate='" + startDate + '\'' +
                ", startDateTimeIntervalSince1970=" + startDateTimeIntervalSince1970 +
                ", endDate='" + endDate + '\'' +
                ", endDateTimeIntervalSince1970=" + endDateTimeIntervalSince1970 +
                ", duration=" + duration +
                ", priority=" + priority +
                ", alert='" + alert + '\'' +
                ", url='" + url + '\'' +
                ", activityType=" + activityType +
                ", activityTypeString='" + activityTypeString + '\'' +
                ", activityProgress=" + activityProgress +
                ", isCompleted=" + isCompleted +
                ", completitionDate='" + completitionDate + '\'' +
                ", completitionDateTimeIntervalSince1970=" + completitionDateTimeIntervalSince1970 +
                ", wasRead=" + wasRead +
                ", isDisabled=" + isDisabled +
                ", synced=" + synced +
                ", depth=" + depth +
                ", pathIndex=" + pathIndex +
                ", numericalMapping='" + numericalMapping + '\'' +
                ", extraFlags=" + extraFlags +
                ", keepTracking=" + keepTracking +
                ", needIndex=" + needIndex +
                ", previousActivityID='" + previousActivityID + '\'' +
                ", isRoot=" + isRoot +
                ", isActivityIsDetached=" + isActivityIsDetached +
                ", globalDeliveryStatus=" + globalDeliveryStatus +
                ", updatedAt='" + updatedAt + '\'' +
                ", updatedAtTimeIntervalSince1970=" + updatedAtTimeIntervalSince1970 +
                ", createdAt='" + createdAt + '\'' +
                ", createdAtTimeIntervalSince1970=" + createdAtTimeIntervalSince1970 +
                '}';
    }
}
