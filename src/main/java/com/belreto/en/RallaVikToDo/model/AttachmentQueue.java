/*
 * Names one queued attachment by its own id plus the activity and note ids it belongs to, and
 * serializes those three ids to JSON. No constructor is declared, so every id starts null and is
 * filled through the setters.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentQueue {
    private String attachmentQueueId;
    private String activityId;
    private String noteId;

    public String getActivityId() {
        return activityId;
    }

    public String getAttachmentQueueId() {
        return attachmentQueueId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAttachmentQueueId(String attachmentQueueId) {
        this.attachmentQueueId = attachmentQueueId;
    }

    /**
     * Each null id is left out of the result, since put with a null value removes the key. A
     * JSONException is logged and the partly filled object is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AttachmentQueueID", getAttachmentQueueId());
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("NoteID", getNoteId());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("AttachmenQueue:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

}
