/*
 * A Gson-mapped location check record in which every field, including coordinates, sync state and
 * times, is a String under a fixed JSON key. The no-argument constructor fills each field with an
 * empty string, and the full constructor stores whatever it is given. getJson turns the object
 * into a JSON string with a default Gson instance, and toString prints every field for logs.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@Keep
public class MarkerCheck {

    @SerializedName(value = "ActionID")
    String ActionID;

    @SerializedName(value = "ActivityID")
    String ActivityID ;

    @SerializedName(value = "UserID")
    String UserID ;

    @SerializedName(value = "ActionType")
    String ActionType ;

    @SerializedName(value = "TimeStamp")
    String TimeStamp ;

    @SerializedName(value = "FormattedAddress")
    String FormattedAddress ;

    @SerializedName(value = "Latitude")
    String Latitude ;

    @SerializedName(value = "Longitude")
    String Longitude ;

    @SerializedName(value = "CreatedBy")
    String CreatedBy ;

    @SerializedName(value = "Synced")
    String Synced ;

    @SerializedName(value = "UpdatedAt")
    String UpdatedAt ;

    /**
     * Holds the update time as text, so numeric comparisons need the caller to parse it first.
     */
    @SerializedName(value = "UpdatedAtTimeIntervalSince1970")
    String UpdatedAtTimeIntervalSince1970 ;

    /**
     * Starting every field at an empty string rather than null makes default Gson, which skips
     * null fields, write all twelve keys, for example "Synced":"" instead of leaving Synced out.
     */
    public MarkerCheck() {
        ActionID = "";
        ActivityID = "";
        UserID = "";
        ActionType = "";
        TimeStamp = "";
        FormattedAddress = "";
        Latitude = "";
        Longitude = "";
        CreatedBy = "";
        Synced = "";
        UpdatedAt = "";
        UpdatedAtTimeIntervalSince1970 = "";
    }

    /**
     * Does no defaulting, so any null argument stays null and a default Gson instance drops that
     * key from getJson output.
     */
    public MarkerCheck(String actionID, String activityID, String userID, String actionType, String timeStamp, String formattedAddress, String latitude, String longitude, String createdBy, String synced, String updatedAt, String updatedAtTimeIntervalSince1970) {

        this.ActionID = actionID;
        this.ActivityID = activityID;
        this.UserID = userID;
        this.ActionType = actionType;
        this.TimeStamp = timeStamp;
        this.FormattedAddress = formattedAddress;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.CreatedBy = createdBy;
        this.Synced = synced;
        this.UpdatedAt = updatedAt;
        this.UpdatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getActionID() {
        return ActionID;
    }

    public String getActionType() {
        return ActionType;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getFormattedAddress() {
        return FormattedAddress;
    }

    public String getJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getSynced() {
        return Synced;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public String getUpdatedAtTimeIntervalSince1970() {
        return UpdatedAtTimeIntervalSince1970;
    }

    public String getUserID() {
        return UserID;
    }

    public void setActionID(String actionID) {
        ActionID = actionID;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setFormattedAddress(String formattedAddress) {
        FormattedAddress = formattedAddress;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setSynced(String synced) {
        Synced = synced;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(String updatedAtTimeIntervalSince1970) {
        UpdatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Quotes each value in single quotes, giving output such as MarkerCheck{ActionID='',
     * ActivityID='', ...} for an object made with the no-argument constructor.
     */
    @Override
    public String toString() {
        return "MarkerCheck{" +
                "ActionID='" + ActionID + '\'' +
                ", ActivityID='" + ActivityID + '\'' +
                ", UserID='" + UserID + '\'' +
                ", ActionType='" + ActionType + '\'' +
                ", TimeStamp='" + TimeStamp + '\'' +
                ", FormattedAddress='" + FormattedAddress + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", Synced='" + Synced + '\'' +
                ", UpdatedAt='" + UpdatedAt + '\'' +
                ", UpdatedAtTimeIntervalSince1970='" + UpdatedAtTimeIntervalSince1970 + '\'' +
                '}';
    }
}
