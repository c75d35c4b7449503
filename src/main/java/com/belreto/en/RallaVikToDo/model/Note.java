/*
 * Holds one note tied to an activity and a user. It keeps local and remote references to the
 * note's content and thumbnail, a note type, a position, delivery and upload flags, two extra text
 * values, and creation and update times as text and as longs. The full constructor fills an empty
 * note id with a random UUID. toJson writes most stored fields under capitalised keys, and
 * toString prints them plus state and attachments. computeDeliveryStatus reads a minimum
 * acceptance status for this note's id through DatabaseHelper and passes it to
 * AppUtils.resolveStatusCode together with the stored global status.
 */
package com.belreto.en.RallaVikToDo.model;

import java.util.ArrayList;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Note {
    private String noteId;
    private String activityId;
    private String userId;
    private String remoteContentId;
    private String contentPath;
    private String fileName;
    private String remoteThumbnailId;
    private String thumbnailPath;
    private String noteTypeId;
    private double latitude;
    private double longitude;
    private String createdBy;

    private boolean wasRead;
    private int globalDeliveryStatus;
    /**
     * Starts at -99 rather than 0 and keeps that value until setStatusFile is called. It is not a
     * constructor argument and toJson leaves it out, so it only shows through getStatusFile and
     * toString.
     */
    private int statusFile = -99;

    private boolean uploadHasFailed;
    private boolean disabled;
    private boolean synced;

    private String extraData1;
    private String extraData2;

    private String createdAt;
    private long createdAtTimeIntervalSince1970;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;
    /**
     * Package-private with no initial value, so it starts false. Like statusFile, it appears in
     * toString but not in toJson.
     */
    boolean state;
    /**
     * Not set by either constructor or by any setter here. toString prints it, and prints null
     * while it is unset.
     */
    private ArrayList<Object> attachments;

    /**
     * Leaves all fields at their defaults except statusFile, which keeps its -99 initial value.
     * noteId stays null, and no UUID is made.
     */
    public Note() {
    }

    public Note(
            String noteId,
            String activityId,
            String userId,
            String remoteContentId,
            String contentPath,
            String fileName,
            String remoteThumbnailId,
            String thumbnailPath,
            String noteTypeId,
            double latitude,
            double longitude,
            String createdBy, boolean wasRead,
            int globalDeliveryStatus,
            boolean uploadHasFailed,
            boolean disabled,
            boolean synced,
            String extraData1,
            String extraData2,
            String createdAt,
            long createdAtTimeIntervalSince1970,
            String updatedAt,
            long updatedAtTimeIntervalSince1970
    ) {
        // An empty noteId is swapped for AppUtils.randomUuid(), and a non-empty one is kept.
        // noteId must not be null, since isEmpty is called on it.
        this.noteId = !noteId.isEmpty() ? noteId : AppUtils.randomUuid();
        this.activityId = activityId;
        this.userId = userId;
        this.remoteContentId = remoteContentId;
        this.contentPath = contentPath;
        this.fileName = fileName;
        this.remoteThumbnailId = remoteThumbnailId;
        this.thumbnailPath = thumbnailPath;
        this.noteTypeId = noteTypeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdBy = createdBy;
        this.wasRead = wasRead;
        this.globalDeliveryStatus = globalDeliveryStatus;

        this.uploadHasFailed = uploadHasFailed;
        this.disabled = disabled;
        this.synced = synced;

        this.extraData1 = extraData1;
        this.extraData2 = extraData2;

        this.createdAt = createdAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setStatusFile(int statusFile) {
        this.statusFile = statusFile;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getExtraData1() {
        return extraData1;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Stores the id as given; unlike the constructor, it does not replace an empty string.
     */
    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setNoteTypeId(String noteTypeId) {
        this.noteTypeId = noteTypeId;
    }

    public void setRemoteContentId(String remoteContentId) {
        this.remoteContentId = remoteContentId;
    }

    public void setRemoteThumbnailId(String remoteThumbnailId) {
        this.remoteThumbnailId = remoteThumbnailId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemoteContentId() {
        return remoteContentId;
    }

    public String getRemoteThumbnailId() {
        return remoteThumbnailId;
    }

    public int getStatusFile() {
        return statusFile;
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

    @Override
    public String toString() {
        // Labels here, such as noteID and isDisabled, differ from both the field names and the
        // toJson keys, so search logs by these labels rather than by the JSON keys.
        return "Note{" +
                "noteID='" + noteId + '\'' +
                ", activityID='" + activityId + '\'' +
                ", userID='" + userId + '\'' +
                ", remoteContentID='" + remoteContentId + '\'' +
                ", contentPath='" + contentPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", remoteThumbnailID='" + remoteThumbnailId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", noteTypeID='" + noteTypeId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", createdBy='" + createdBy + '\'' +

                ", wasRead=" + wasRead +
                ", globalDeliveryStatus=" + globalDeliveryStatus +
                ", statusFile=" + statusFile +
                ", uploadHasFailed=" + uploadHasFailed +
                ", isDisabled=" + disabled +
                ", synced=" + synced +

                ", extraData1='" + extraData1 + '\'' +
                ", extraData2='" + extraData2 + '\'' +

                ", createdAt='" + createdAt + '\'' +
                ", createdAtTimeIntervalSince1970=" + createdAtTimeIntervalSince1970 +
                ", updatedAt='" + updatedAt + '\'' +
                ", updatedAtTimeIntervalSince1970=" + updatedAtTimeIntervalSince1970 +
                ", state=" + state +
                ", attachments=" + attachments +
                '}';
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isState() {
        return state;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isUploadHasFailed() {
        return uploadHasFailed;
    }

    public boolean isWasRead() {
        return wasRead;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * synced is written by toJson as Synced, unlike ActivityExtraData, which leaves its flag out.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUploadHasFailed(boolean uploadHasFailed) {
        this.uploadHasFailed = uploadHasFailed;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public void setExtraData2(String extraData2) {
        this.extraData2 = extraData2;
    }
    public String getExtraData2() {
        return extraData2;
    }
    public String getFileName() {
        return fileName;
    }
    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }


    /**
     * Builds a fresh object per call with up to 23 keys. statusFile, state and attachments are not
     * written, and null strings are dropped by org.json rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("NoteID", noteId);
            json.put("ActivityID", activityId);
            json.put("UserID", userId);
            json.put("RemoteContentID", remoteContentId);
            json.put("ContentPath", contentPath);
            json.put("FileName", fileName);
            json.put("RemoteThumbnailID", remoteThumbnailId);
            json.put("ThumbnailPath", thumbnailPath);
            json.put("NoteTypeID", noteTypeId);
            // put with a double throws JSONException for NaN or infinite values. A NaN latitude
            // therefore stops the remaining puts, and the object comes back holding only the
            // non-null keys from NoteID through NoteTypeID.
            json.put("Latitude", latitude);
            json.put("Longitude", longitude);
            json.put("CreatedBy", createdBy);
            json.put("WasRead", wasRead);
            json.put("GlobalDeliveryStatus", globalDeliveryStatus);
            json.put("UploadHasFailed", uploadHasFailed);
            json.put("IsDisabled", disabled);
            json.put("Synced", synced);
            json.put("ExtraData1", extraData1);
            json.put("ExtraData2", extraData2);
            json.put("CreatedAt", createdAt);
            json.put("CreatedAtTimeIntervalSince1970", createdAtTimeIntervalSince1970);
            json.put("UpdatedAt", updatedAt);
            json.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            // The error is only logged; callers get the partly built object with no signal that
            // keys are missing.
            AppUtils.appendToLogFile("Note:getJSONObject:JSONException: " + e.getMessage());
        }

        return json;
    }


    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getNoteTypeId() {
        return noteTypeId;
    }



    /**
     * Takes a float and widens it into the double field, so a value set here keeps only about
     * seven significant digits; 52.123456789 loses its last digits before it is stored.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public void setExtraData1(String extraData1) {
        this.extraData1 = extraData1;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /**
     * Computes a delivery status from three values, in this order: the targetStatus argument, the
     * minimum acceptance delivery status that the acceptance-status shared-note table returns for
     * this note's noteId, and the stored globalDeliveryStatus. The result is whatever
     * AppUtils.resolveStatusCode returns for them. This method neither stores the result nor
     * changes globalDeliveryStatus, so a caller that wants to keep the result has to pass it to
     * setGlobalDeliveryStatus.
     */
    public int computeDeliveryStatus(int targetStatus) {
        // The table is read on every call rather than cached, so the minimum follows the table's
        // current rows for this noteId.
        final int minimunAcceptanceDeliveryStatus = DatabaseHelper.getAcceptanceStatusSharedNoteTable().getMinimunAcceptanceDeliveryStatus(noteId);
        return AppUtils.resolveStatusCode(
                targetStatus,
                minimunAcceptanceDeliveryStatus,
                globalDeliveryStatus);
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
