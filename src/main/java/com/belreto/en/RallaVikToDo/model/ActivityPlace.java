/*
 * Holds one link between an activity id and a place id, with disabled and synced flags and a
 * last-update time kept both as a string and as a long interval. Instances are filled through the
 * full constructor or the setters and then turned into keyed JSON by toJSONObject.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlace {
    private String activityId;
    private String placeId;
    private boolean disabled;
    private boolean synced;
    /**
     * updatedAt and updatedAtTimeInterval are set separately and nothing here keeps them in step,
     * so code that changes one has to set the other too.
     */
    private String updatedAt;
    private long updatedAtTimeInterval;

    public String getActivityId() {
        return activityId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeInterval() {
        return updatedAtTimeInterval;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Leaves both ids and updatedAt null, both flags false and the interval 0 until the setters
     * fill them.
     */
    public ActivityPlace() {

    }

    /**
     * Stores every argument as given, with no null checks and no generated id.
     */
    public ActivityPlace(String activityId, String placeId, boolean disabled, boolean synced, String updatedAt, long updatedAtTimeInterval) {
        this.activityId = activityId;
        this.placeId = placeId;
        this.disabled = disabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Builds the object with one put per field, in a fixed order. A null id or updatedAt leaves
     * its key out, because org.json's put removes the mapping for a null value. If a put throws,
     * the message is appended to the log file and the object is returned holding only the keys put
     * before the failure.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("PlaceID", getPlaceId());
            jsonObject.put("IsDisabled", isDisabled());
            jsonObject.put("Synced", isSynced());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("ActivityPlace:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public void setUpdatedAtTimeInterval(long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }
}
