/*
 * Holds an activity-tag pair with its last-update time as a string and as a boxed Long interval,
 * and turns it into keyed JSON for sync.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTag {

    private String activityId;
    private String tagId;
    private String updatedAt;
    /**
     * A boxed Long, so it may be null; toJSONObject then leaves UpdatedAtTimeIntervalSince1970 out
     * instead of writing 0.
     */
    private Long updatedAtTimeInterval;

    public String getActivityId() {
        return activityId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedAtTimeInterval() {
        return updatedAtTimeInterval;
    }

    public ActivityTag() {

    }

    public ActivityTag(String activityId, String tagId, String updatedAt, Long updatedAtTimeInterval) {
        this.activityId = activityId;
        this.tagId = tagId;
        this.updatedAt = updatedAt;
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Puts the four fields in order, and any null value drops its key. A JSONException is appended
     * to the log file and the object built so far is returned, so the result is never null.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("TagID", getTagId());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("Action:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeInterval(Long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }
}
