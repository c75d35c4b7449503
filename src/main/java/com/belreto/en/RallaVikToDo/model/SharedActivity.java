/*
 * Records one sharing of an activity from an assigning user to an assigned user. It holds both
 * users' ids and full names, a confirmation-request flag, an acceptance int, a recipient type id,
 * show and delete permissions, and disabled, synced and update-time fields. It can travel as
 * serialized Java data or as the keyed JSON that toJSONObject builds. The full constructor
 * supplies a random id when given an empty one, while the empty constructor leaves every field to
 * the setters.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String, int, long or boolean, so default Java serialization writes the whole
 * object without custom code.
 */
public class SharedActivity implements Serializable {
    private String sharedActivityId;
    private String activityId;
    private String assigningUserId;
    private String assigningUserFullName;
    private String assignedUserId;
    private String assignedUserFullName;
    private boolean requestConfirmation;
    /**
     * Passed through to the Acceptance key unchanged; this class gives its values no meaning.
     */
    private int acceptance;
    private int recipientTypeId;
    /**
     * The two permission flags are read through canShow() and canDelete() rather than is-prefixed
     * getters, and toJSONObject calls those names.
     */
    private boolean canShow;
    private boolean canDelete;
    private boolean disabled;
    private boolean synced;
    private String updatedAt;
    private long updatedAtTimeInterval;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAssignedUserFullName(String assignedUserFullName) {
        this.assignedUserFullName = assignedUserFullName;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public void setAssigningUserFullName(String assigningUserFullName) {
        this.assigningUserFullName = assigningUserFullName;
    }

    public void setAssigningUserId(String assigningUserId) {
        this.assigningUserId = assigningUserId;
    }

    public void setSharedActivityId(String sharedActivityId) {
        this.sharedActivityId = sharedActivityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAssignedUserFullName() {
        return assignedUserFullName;
    }

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public String getAssigningUserFullName() {
        return assigningUserFullName;
    }

    public String getAssigningUserId() {
        return assigningUserId;
    }

    /**
     * Makes fifteen puts, one for each field, in declaration order. Null strings such as a missing
     * full name drop their keys, while the ints and booleans are always written. A JSONException
     * is appended to the log file and the partial object is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SharedActivityID", getSharedActivityId());
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("AssigningUserID", getAssigningUserId());
            jsonObject.put("AssigningUserFullName", getAssigningUserFullName());
            jsonObject.put("AssignedUserID", getAssignedUserId());
            jsonObject.put("AssignedUserFullName", getAssignedUserFullName());
            jsonObject.put("RequestConfirmation", isRequestConfirmation());
            jsonObject.put("Acceptance", getAcceptance());
            jsonObject.put("RecipientTypeID", getRecipientTypeId());
            jsonObject.put("CanShow", canShow());
            jsonObject.put("CanDelete", canDelete());
            jsonObject.put("IsDisabled", isDisabled());
            jsonObject.put("Synced", isSynced());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("SharedActivity:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public int getRecipientTypeId() {
        return recipientTypeId;
    }

    public String getSharedActivityId() {
        return sharedActivityId;
    }

    /** The record's id: the shared-activity id. */
    public String getId() {
        return sharedActivityId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeInterval() {
        return updatedAtTimeInterval;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public boolean canShow() {
        return canShow;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isRequestConfirmation() {
        return requestConfirmation;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setAcceptance(int acceptance) {
        this.acceptance = acceptance;
    }

    public void setRecipientTypeId(int recipientTypeId) {
        this.recipientTypeId = recipientTypeId;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setRequestConfirmation(boolean requestConfirmation) {
        this.requestConfirmation = requestConfirmation;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public int getAcceptance() {
        return acceptance;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setUpdatedAtTimeInterval(long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    /**
     * Leaves sharedActivityId null, so getId and getSharedActivityId return null until
     * setSharedActivityId is called.
     */
    public SharedActivity() {

    }

    /**
     * An empty sharedActivityId becomes AppUtils.randomUuid(), and a null one throws
     * NullPointerException at isEmpty(). For example, "" creates a new share with its own id,
     * while a stored id is kept. The other fourteen arguments are stored as given.
     */
    public SharedActivity(String sharedActivityId, String activityId, String assigningUserId, String assigningUserFullName, String assignedUserId, String assignedUserFullName, boolean requestConfirmation, int acceptance, int recipientTypeId, boolean canShow, boolean canDelete, boolean disabled, boolean synced, String updatedAt, long updatedAtTimeInterval) {
        this.sharedActivityId = sharedActivityId.isEmpty() ? AppUtils.randomUuid() : sharedActivityId;
        this.activityId = activityId;
        this.assigningUserId = assigningUserId;
        this.assigningUserFullName = assigningUserFullName;
        this.assignedUserId = assignedUserId;
        this.assignedUserFullName = assignedUserFullName;
        this.requestConfirmation = requestConfirmation;
        this.acceptance = acceptance;
        this.recipientTypeId = recipientTypeId;
        this.canShow = canShow;
        this.canDelete = canDelete;
        this.disabled = disabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }
}
