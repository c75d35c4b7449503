/*
 * A data holder for one group membership entry: an id, a user id, a disabled flag, and creation
 * and update times kept both as strings and as longs. toJson writes all seven fields to an
 * org.json JSONObject, and the full constructor gives an empty id a generated UUID.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupContact {

    //Properties
    private String groupContactId;
    private String userId;
    private boolean disabled;
    private String createdAt;
    private String updatedAt;
    private long createdAtTimeIntervalSince1970;
    private long updatedAtTimeIntervalSince1970;

    /**
     * Stores the id as passed, so unlike the full constructor it does not replace an empty string
     * with a UUID.
     */
    public void setGroupContactId(String groupContactId) {
        this.groupContactId = groupContactId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupContactId() {
        return groupContactId;
    }

    /**
     * With org.json a null value removes its key, so null ids or date strings are left out of the
     * result. A JSONException is logged and the partly filled object is returned. The creation
     * interval key starts lowercase while the update key starts uppercase, and readers must match
     * that spelling.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GroupContactID", groupContactId);
            jsonObject.put("UserID", userId);
            jsonObject.put("IsDisabled", disabled);
            jsonObject.put("CreatedAt", createdAt);
            jsonObject.put("UpdatedAt", updatedAt);
            jsonObject.put("createdAtTimeIntervalSince1970", this.createdAtTimeIntervalSince1970);
            jsonObject.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("GrupoActivity:getJSONObject:JSONException: " + e.getMessage());
        }

        return jsonObject;
    }

    public String getUserId() {
        return userId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public GroupContact() { }

    /**
     * groupContactId must not be null because isEmpty() is called on it, and an empty id becomes
     * AppUtils.randomUuid(). The other arguments are stored unchanged.
     */
    public GroupContact(String groupContactId, String userId, boolean isDisabled, String createdAt, String updatedAt, long createdAtTimeIntervalSince1970, long updatedAtTimeIntervalSince1970)
    {
        this.groupContactId = groupContactId.isEmpty() ? AppUtils.randomUuid() : groupContactId;
        this.userId = userId;
        this.createdAt = createdAt;
        this.disabled = isDisabled;
        this.updatedAt = updatedAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }
}
