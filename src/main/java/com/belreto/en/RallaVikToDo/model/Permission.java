/*
 * Links a user to an activity through an integer permission mask, with a disabled flag and an
 * update time as text and as a long, and writes them out with toJson. The mask is stored and
 * returned as a whole int; nothing here tests or combines its bits.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Permission {

    private String permissionId;
    private String activityId;
    private String userId;
    /**
     * Defaults to 0 until setPermissionMask is called, and toJson always writes it as
     * PermissionMask.
     */
    private int permissionMask;
    private boolean disabled;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    public String getActivityId() {
        return activityId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUserId() {
        return userId;
    }


    public boolean isDisabled() {
        return disabled;
    }
    /**
     * Creates an empty permission with null ids; unlike the Note constructor, it never generates
     * an id.
     */
    public Permission() {}

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Writes up to seven keys per call. A null permissionId, activityId, userId or updatedAt is
     * dropped by org.json, and a failed put leaves the later keys out of the returned object.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("PermissionID", permissionId);
            json.put("ActivityID", activityId);
            json.put("UserID", userId);
            json.put("PermissionMask", permissionMask);
            json.put("IsDisabled", disabled);
            json.put("UpdatedAt", updatedAt);
            json.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("Permission:getJSONObject:JSONException: " + e.getMessage());
        }

        return json;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getPermissionMask() {
        return permissionMask;
    }
    public void setPermissionMask(int permissionMask) {
        this.permissionMask = permissionMask;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
