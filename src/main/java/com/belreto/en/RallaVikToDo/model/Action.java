/*
 * Records a single action inside an activity: who it is for and who created it, an integer action
 * type, a timestamp string, a formatted address with float latitude and longitude, sync and read
 * flags, and an update time held as a string and a Long. The full constructor fills an empty
 * action ID with a generated one. getJSONObject writes all thirteen fields into a JSONObject, so
 * it is the point where an Action's state leaves the object as JSON.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class Action {

    private String actionID;
    // This is the Activity to which this action belongs
    private String activityID;
    private String userID;
    /**
     * Plain int with no check here; its meaning is set by the code that reads it.
     */
    private int actionType;
    private String timeStamp;
    private String formattedAddress;
    /**
     * float, not double, so coordinates keep about seven significant digits; they default to 0
     * when the no-argument constructor is used.
     */
    private float latitude;
    private float longitude;
    private String createdBy; // who creates this action
    /**
     * Both flags default to false after the no-argument constructor.
     */
    private boolean synced;
    private boolean wasRead;
    private String updatedAt;
    private Long updatedAtTimeIntervalSince1970;

    public Action() {

    }

    public String getActionID() {
        return actionID;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * Keys are added in declaration order. Null string or Long fields remove their key rather than
     * writing JSON null. Any JSONException is logged and the partly built object is returned, so
     * keys after the failing one are missing while the result itself is never null.
     */
    public JSONObject getJSONObject() {

        JSONObject aJSONObject = new JSONObject();

        try {
            aJSONObject.put("ActionID", this.actionID);
            aJSONObject.put("ActivityID", this.activityID);
            aJSONObject.put("UserID", this.userID);
            aJSONObject.put("ActionType", this.actionType);
            aJSONObject.put("TimeStamp", this.timeStamp);
            aJSONObject.put("FormattedAddress", this.formattedAddress);
            // The float is widened to double for put; Android's JSONObject rejects NaN or infinite
            // doubles with JSONException, which the catch below handles by stopping at this key.
            aJSONObject.put("Latitude", this.latitude);
            aJSONObject.put("Longitude", this.longitude);
            aJSONObject.put("CreatedBy", this.createdBy);
            aJSONObject.put("Synced", this.synced);
            aJSONObject.put("WasRead", this.wasRead);
            aJSONObject.put("UpdatedAt", this.updatedAt);
            aJSONObject.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("Action:getJSONObject:JSONException: " + e.getMessage());
        }

        return aJSONObject;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    /**
     * Getter for the wasRead flag; it is named without the usual is-prefix, unlike isSynced().
     */
    public boolean wasRead() {
        return wasRead;
    }

    public Action(String actionID, String activityID, String userID, int actionType,
                  String timeStamp, String formattedAddress, float latitude, float longitude,
                  String createdBy, boolean synced, boolean wasRead, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        // actionID must be non-null since isEmpty() is called on it; "" is replaced with
        // AppUtils.randomUuid(), so two Actions built with "" get distinct IDs, while every other
        // argument is stored unchanged.
        this.actionID = actionID.isEmpty() ? AppUtils.randomUuid() : actionID;
        this.activityID = activityID;
        this.userID = userID;
        this.actionType = actionType;
        this.timeStamp = timeStamp;
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdBy = createdBy;
        this.synced = synced;
        this.wasRead = wasRead;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
