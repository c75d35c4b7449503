/*
 * Mutable record holding an id, a user id, a full name, and creation and update times, each time
 * kept as a String plus a long. Setters store values unchanged, and toJSONObject reads every field
 * back through its getter into one JSON object.
 */
package com.belreto.en.RallaVikToDo.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Supervisor {
    private String supervisorId;
    private String fullName;
    private String userID;
    private String updatedAt;
    /**
     * Kept apart from the updatedAt text, and nothing here keeps the two in step, so each must be
     * set separately.
     */
    private long updatedAtTimeIntervalSince1970;

    private String createdAt;
    private long createdAtTimeIntervalSince1970;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSupervisorId(String id) {
        this.supervisorId = id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSupervisorId() { return this.supervisorId; }

    public void setUserID(String userID) { this.userID = userID; }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUserID() { return this.userID; }

    /**
     * Keys are camelCase copies of the field names, unlike the PascalCase keys of SharedPermission
     * and Tag2. Null string fields are left out, since org.json removes a key put with null. The
     * two longs are always written, as 0 when unset. A JSONException is logged and the partly
     * filled object is returned.
     */
    public JSONObject toJSONObject()
    {
        JSONObject jAction = new JSONObject();

        try {
            jAction.put("supervisorId", getSupervisorId());
            jAction.put("fullName", this.getFullName());
            jAction.put("userID", this.getUserID());
            jAction.put("updatedAt", this.getUpdatedAt());
            jAction.put("updatedAtTimeIntervalSince1970", this.getUpdatedAtTimeIntervalSince1970());
            jAction.put("createdAt", this.getCreatedAt());
            jAction.put("createdAtTimeIntervalSince1970", this.getCreatedAtTimeIntervalSince1970());

        } catch (JSONException e) {
            AppUtils.appendToLogFile("Supervisor:getJSONObject:JSONException: " + e.getMessage());
        }

        return jAction;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public String getFullName() {
        return fullName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
