/*
 * Holds one activity record as plain mutable fields and turns it into an org.json JSONObject.
 * Callers create it with the empty constructor, fill it through the setters, then call
 * getJSONObject, which copies every field under a fixed key. Apart from the counters and wasRead,
 * the fields have setters but no getters, so getJSONObject is the only way this class hands those
 * values back. No setter checks its value or changes any other field.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity3 {

    public long getCheckInCount() {
        return checkInCount;
    }

    public long getCheckOutCount() {
        return checkOutCount;
    }

    /**
     * Strings start as null, and org.json's put removes the key when the value is null, so a
     * string that was never set is absent from getJSONObject's output rather than written as a
     * JSON null.
     */
    private String activityId;
    private String NumericalMapping;
    private String categoryId;
    private String dependentActivityId;
    private String moduleId;
    private String internalModuleId;
    private String userId;
    private String channelId;
    private String channelName;
    private String title;
    private String textNotes;
    private String descriptionToShow;
    private boolean allDay;
    /**
     * Every date is held twice: as a string and as a long in the matching TimeIntervalSince1970
     * field. This covers start, end, completition, updatedAt and createdAt. Nothing in this class
     * derives one from the other, so a caller that changes a date must set both.
     */
    private String startDate;
    private long startDateTimeIntervalSince1970;
    private String endDate;
    private long endDateTimeIntervalSince1970;
    /**
     * duration is widened to double when written to JSON. org.json rejects NaN and infinite
     * doubles with a JSONException, which cuts getJSONObject short.
     */
    private float duration;
    private int priority;
    private String alert;
    private String URL;
    /**
     * activityType and activityTypeString are set and serialized independently, and nothing here
     * keeps the number and the string consistent with each other.
     */
    private int activityType;
    private String activityTypeString;
    private String activityProgress;
    /**
     * The boolean fields named isX have setters without the prefix, such as setCompleted and
     * setDisabled, but the JSON keys keep it, as IsCompleted and IsDisabled.
     */
    private boolean isCompleted;
    private String completitionDate;
    private long completitionDateTimeIntervalSince1970;
    private boolean wasRead;
    private boolean isDisabled;
    private boolean synced;
    private int depth;
    private String previousActivityId;
    private int pathIndex;
    private int extraFlags;
    private boolean keepTracking;
    private boolean needIndex;
    private boolean isRoot;
    private boolean activityIsDetached;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;
    private String createdAt;
    private long createdAtTimeIntervalSince1970;

    /**
     * The fields from here down go out under camelCase keys that copy the field names. The fields
     * above are written with capitalised keys and ID for Id, so both spellings appear in one
     * object.
     */
    private String categoryIcon;
    private long checkInCount;
    private long checkOutCount;
    private long placeCount;
    private long sharedActivityCount;
    private long instantMessagingCount;
    private long noteCount;
    private long toDoListCount;
    /**
     * Each unreaded counter is stored apart from its total, such as unreadedNoteCount beside
     * noteCount. No code here keeps the unread value at or below the total.
     */
    private long unreadedInstantMessagingCount;
    private long unreadedNoteCount;
    private long unreadedChecksCount;
    private long unreadedToDoListCount;

    /**
     * Leaves every number at 0, every boolean false and every string null. There is no other
     * constructor, so all values arrive through the setters.
     */
    public Activity3(){ }

    public void setInstantMessagingCount(long instantMessagingCount) {
        this.instantMessagingCount = instantMessagingCount;
    }

    public long getInstantMessagingCount() {
        return instantMessagingCount;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public long getNoteCount() {
        return noteCount;
    }

    public long getPlaceCount() {
        return placeCount;
    }

    public long getSharedActivityCount() {
        return sharedActivityCount;
    }

    public long getToDoListCount() {
        return toDoListCount;
    }

    public long getUnreadedChecksCount() {
        return unreadedChecksCount;
    }

    public long getUnreadedInstantMessagingCount() {
        return unreadedInstantMessagingCount;
    }

    public long getUnreadedNoteCount() {
        return unreadedNoteCount;
    }

    public long getUnreadedToDoListCount() {
        return unreadedToDoListCount;
    }

    public boolean isWasRead() {
        return wasRead;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * The field keeps its capital N and is written under the key NumericalMapping.
     */
    public void setNumericalMapping(String NumericalMapping) {
        this.NumericalMapping = NumericalMapping;
    }

    public void setInternalModuleId(String internalModuleId) {
        this.internalModuleId = internalModuleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * setUrl stores into the upper-case URL field, which getJSONObject writes under the key URL.
     */
    public void setUrl(String URL) {
        this.URL = URL;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCompletitionDate(String completitionDate) {
        this.completitionDate = completitionDate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDependentActivityId(String dependentActivityId) {
        this.dependentActivityId = dependentActivityId;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public void setPreviousActivityId(String previousActivityId) {
        this.previousActivityId = previousActivityId;
    }

    public void setTextNotes(String textNotes) {
        this.textNotes = textNotes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityProgress(String activityProgress) {
        this.activityProgress = activityProgress;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setActivityTypeString(String activityTypeString) {
        this.activityTypeString = activityTypeString;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setCheckInCount(long checkInCount) {
        this.checkInCount = checkInCount;
    }

    public void setCheckOutCount(long checkOutCount) {
        this.checkOutCount = checkOutCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
    public void setCompletitionDateTimeIntervalSince1970(long completitionDateTimeIntervalSince1970) {
        this.completitionDateTimeIntervalSince1970 = completitionDateTimeIntervalSince1970;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setExtraFlags(int extraFlags) {
        this.extraFlags = extraFlags;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setKeepTracking(boolean keepTracking) {
        this.keepTracking = keepTracking;
    }

    public void setNeedIndex(boolean needIndex) {
        this.needIndex = needIndex;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setSharedActivityCount(long sharedActivityCount) {
        this.sharedActivityCount = sharedActivityCount;
    }

    public void setEndDateTimeIntervalSince1970(long endDateTimeIntervalSince1970) {
        this.endDateTimeIntervalSince1970 = endDateTimeIntervalSince1970;
    }

    public void setNoteCount(long noteCount) {
        this.noteCount = noteCount;
    }

    public void setPlaceCount(long placeCount) {
        this.placeCount = placeCount;
    }

    public void setToDoListCount(long toDoListCount) {
        this.toDoListCount = toDoListCount;
    }

    public void setStartDateTimeIntervalSince1970(long startDateTimeIntervalSince1970) {
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
    }

    public void setUnreadedChecksCount(long unreadedChecksCount) {
        this.unreadedChecksCount = unreadedChecksCount;
    }

    public void setUnreadedInstantMessagingCount(long unreadedInstantMessagingCount) {
        this.unreadedInstantMessagingCount = unreadedInstantMessagingCount;
    }

    public void setUnreadedNoteCount(long unreadedNoteCount) {
        this.unreadedNoteCount = unreadedNoteCount;
    }

    public void setUnreadedToDoListCount(long unreadedToDoListCount) {
        this.unreadedToDoListCount = unreadedToDoListCount;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /**
     * The value is stored in activityIsDetached and written under the key ActivityIsDetached.
     */
    public void setActivityIsDetached(boolean detachedStatus) {
        activityIsDetached = detachedStatus;
    }


    /**
     * Builds a new JSONObject on each call from the current field values, so later setter calls
     * don't change an object already returned. If any put throws JSONException, the catch logs the
     * message through AppUtils.appendToLogFile and returns the object filled so far. For example,
     * a NaN duration stops at the Duration key: ActivityID through EndDateTimeIntervalSince1970
     * are present, while Priority and every later key are missing. The caller gets no sign of this
     * beyond the log.
     */
    public JSONObject getJSONObject(){
        JSONObject jo =  new JSONObject();

        try {
            jo.put("ActivityID",activityId);
            jo.put("CategoryID",categoryId);
            jo.put("DependentActivityID",dependentActivityId);
            jo.put("ModuleID",moduleId);
            jo.put("InternalModuleID",internalModuleId);
            jo.put("UserID",userId);
            jo.put("ChannelID",channelId);
            jo.put("ChannelName",channelName);
            jo.put("Title",title);
            jo.put("TextNotes",textNotes);
            jo.put("DescriptionToShow",descriptionToShow);
            // Booleans, ints, longs and strings are stored as JSON booleans, numbers and strings
            // without any conversion or formatting here.
            jo.put("AllDay",allDay);
            jo.put("StartDate",startDate);
            jo.put("StartDateTimeIntervalSince1970",startDateTimeIntervalSince1970);
            jo.put("EndDate",endDate);
            jo.put("EndDateTimeIntervalSince1970",endDateTimeIntervalSince1970);
            jo.put("Duration",duration);
            jo.put("Priority",priority);
            jo.put("Alert",alert);
            jo.put("URL",URL);
            jo.put("ActivityType",activityType);
            jo.put("ActivityTypeString",activityTypeString);
            jo.put("ActivityProgress",activityProgress);
            jo.put("IsCompleted",isCompleted);
            jo.put("CompletitionDate",completitionDate);
            jo.put("CompletitionDateTimeIntervalSince1970",completitionDateTimeIntervalSince1970);
            jo.put("WasRead",wasRead);
            jo.put("IsDisabled",isDisabled);
            jo.put("Synced",synced);
            jo.put("Depth",depth);
            jo.put("PathIndex",pathIndex);
            jo.put("NumericalMapping",NumericalMapping);
            jo.put("ExtraFlags",extraFlags);
            jo.put("KeepTracking",keepTracking);
            jo.put("NeedIndex",needIndex);
            jo.put("PreviousActivityID",previousActivityId);
            jo.put("IsRoot",isRoot);
            jo.put("ActivityIsDetached",activityIsDetached);
            jo.put("UpdatedAt",updatedAt);
            jo.put("UpdatedAtTimeIntervalSince1970",updatedAtTimeIntervalSince1970);
            jo.put("CreatedAt",createdAt);
            jo.put("CreatedAtTimeIntervalSince1970",createdAtTimeIntervalSince1970);

            jo.put("categoryIcon",categoryIcon);
            jo.put("checkInCount",checkInCount);
            jo.put("checkOutCount",checkOutCount);
            jo.put("placeCount",placeCount);
            jo.put("sharedActivityCount",sharedActivityCount);
            jo.put("noteCount",noteCount);
            jo.put("toDoListCount",toDoListCount);
            jo.put("instantMessagingCount",instantMessagingCount);
            jo.put("unreadedNoteCount",unreadedNoteCount);
            jo.put("unreadedChecksCount",unreadedChecksCount);
            jo.put("unreadedToDoListCount",unreadedToDoListCount);
            jo.put("unreadedInstantMessagingCount",unreadedInstantMessagingCount);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("Action:getJSONObject:JSONException: "+ e.getMessage());
        }

        return jo;
    }

}
