/*
 * A Gson model of a note tied to an activity. It holds a file with local content and thumbnail
 * paths, the ids of remote content and thumbnail, a location, and int flags for sync and read
 * state. Each field maps to the JSON key in its @SerializedName, and the getters and setters pass
 * values through unchanged. It links to ReplicateActivity through the shared activityId key.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ReplicateNote {

    /**
     * Fields ending in ID are serialized under keys ending in Id, so noteID goes out as noteId.
     */
    @SerializedName("noteId")
    @Expose
    private String noteID;

    @SerializedName("noteTypeId")
    @Expose
    private String noteTypeID;

    @SerializedName("fileName")
    @Expose
    private String fileName;

    /**
     * contentPath and thumbnailPath are stored as given, and nothing checks that the files exist.
     */
    @SerializedName("contentPath")
    @Expose
    private String contentPath;

    @SerializedName("thumbnailPath")
    @Expose
    private String thumbnailPath;

    /**
     * Unlike in ReplicateExtradata, this is a primitive long, so an absent key gives 0 rather than
     * null.
     */
    @SerializedName("updatedAtTimeIntervalSince1970")
    @Expose
    private long updatedAtTimeIntervalSince1970;

    @SerializedName("globalDeliveryStatus")
    @Expose
    private int globalDeliveryStatus;

    /**
     * This id links the note to a ReplicateActivity, and nothing here checks the link.
     */
    @SerializedName("activityId")
    @Expose
    private String activityID;

    @SerializedName("isDisabled")
    @Expose
    private int isDisabled;

    /**
     * Doubles default to 0.0 when absent, so a missing location reads as 0.0, 0.0. There is no
     * separate flag for "no location".
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("createdAtTimeIntervalSince1970")
    @Expose
    private long createdAtTimeIntervalSince1970;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    /**
     * createdBy and userID are separate strings, and nothing here requires them to match.
     */
    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("userId")
    @Expose
    private String userID;

    /**
     * This is an int flag, and like synced and wasRead, its values are not defined in this class.
     */
    @SerializedName("uploadHasFailed")
    @Expose
    private int uploadHasFailed;

    /**
     * Null strings, such as a remote id that has not been set, are left out when Gson writes with
     * its default settings.
     */
    @SerializedName("remoteContentId")
    @Expose
    private String remoteContentID;

    @SerializedName("remoteThumbnailId")
    @Expose
    private String remoteThumbnailID;

    @SerializedName("wasRead")
    @Expose
    private int wasRead;

    @SerializedName("synced")
    @Expose
    private int synced;

    /**
     * Getters return fields as stored, so the String getters may return null.
     */
    public String getActivityID() {
        return activityID;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getFileName() {
        return fileName;
    }

    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    /**
     * Returns 0.0 when the JSON had no latitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getNoteTypeID() {
        return noteTypeID;
    }

    public String getRemoteContentID() {
        return remoteContentID;
    }

    public String getRemoteThumbnailID() {
        return remoteThumbnailID;
    }

    public int getSynced() {
        return synced;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public int getUploadHasFailed() {
        return uploadHasFailed;
    }

    public String getUserID() {
        return userID;
    }

    public int getWasRead() {
        return wasRead;
    }

    /**
     * Setters overwrite fields directly, and the string and long timestamps are set independently.
     */
    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    /**
     * No range check is applied, so a latitude outside -90 to 90 is stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets the value Gson writes as noteId.
     */
    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public void setNoteTypeID(String noteTypeID) {
        this.noteTypeID = noteTypeID;
    }

    public void setRemoteContentID(String remoteContentID) {
        this.remoteContentID = remoteContentID;
    }

    public void setRemoteThumbnailID(String remoteThumbnailID) {
        this.remoteThumbnailID = remoteThumbnailID;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets only the long form, so the updatedAt text stays as it was.
     */
    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUploadHasFailed(int uploadHasFailed) {
        this.uploadHasFailed = uploadHasFailed;
    }

    /**
     * Stores the value under the JSON key userId.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWasRead(int wasRead) {
        this.wasRead = wasRead;
    }
}
