/*
 * Holds up to five free-form text values attached to one activity, along with an identifier, a
 * disabled flag and the last update time in two forms. toJson writes these out under capitalised
 * keys. The full constructor fills an empty identifier with a random UUID from AppUtils, while the
 * no-argument constructor and the setters store values as given. The synced flag is kept on the
 * object but is not written by toJson.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityExtraData {


    private String activityExtraDataId;
    private String activityId;
    private String extraData1;
    private String extraData2;
    private String extraData3;
    private String extraData4;
    private String extraData5;
    private boolean disabled;

    private String updatedAt;
    /**
     * A boxed Long, so it can be null; when it is, toJson omits the UpdatedAtTimeIntervalSince1970
     * key, because org.json drops null values.
     */
    private Long updatedAtTimeIntervalSince1970;



    /**
     * Leaves every field at its default, including a null identifier; no UUID is generated on this
     * path.
     */
    public ActivityExtraData() {
    }

    public String getExtraData1() {
        return extraData1;
    }

    public String getExtraData2() {
        return extraData2;
    }

    public String getExtraData3() {
        return extraData3;
    }

    public String getExtraData4() {
        return extraData4;
    }

    public String getExtraData5() {
        return extraData5;
    }

    public String getActivityExtraDataId() {
        return activityExtraDataId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    public String getUpdatedAt() {
        return updatedAt;
    }
    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ActivityExtraData(String activityExtraDataId, String activityId, String extraData1, String extraData2, String extraData3, String extraData4, String extraData5, boolean disabled, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        // An empty activityExtraDataId is replaced by AppUtils.randomUuid(), while a non-empty one
        // is kept. The id must not be null, because isEmpty is called on it and would throw
        // NullPointerException.
        this.activityExtraDataId = !activityExtraDataId.isEmpty() ?activityExtraDataId: AppUtils.randomUuid();
        this.activityId = activityId;
        this.extraData1 = extraData1;
        this.extraData2 = extraData2;
        this.extraData3 = extraData3;
        this.extraData4 = extraData4;
        this.extraData5 = extraData5;
        this.disabled = disabled;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }



    public void setExtraData1(String extraData1) {
        this.extraData1 = extraData1;
    }

    public void setExtraData2(String extraData2) {
        this.extraData2 = extraData2;
    }

    public void setExtraData3(String extraData3) {
        this.extraData3 = extraData3;
    }

    public void setExtraData4(String extraData4) {
        this.extraData4 = extraData4;
    }

    public void setExtraData5(String extraData5) {
        this.extraData5 = extraData5;
    }

    /**
     * Stores the value as given, so unlike the constructor, an empty string stays empty.
     */
    public void setActivityExtraDataId(String activityExtraDataId) {
        this.activityExtraDataId = activityExtraDataId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Each call builds a fresh JSONObject. Keys use capitalised names such as ActivityExtraDataID
     * and IsDisabled rather than the field names.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ActivityExtraDataID", activityExtraDataId);
            json.put("ActivityID", activityId);
            json.put("ActivityExtraData1", extraData1);
            json.put("ActivityExtraData2", extraData2);
            json.put("ActivityExtraData3", extraData3);
            json.put("ActivityExtraData4", extraData4);
            json.put("ActivityExtraData5", extraData5);
            json.put("IsDisabled", disabled);
            json.put("UpdatedAt", updatedAt);
            json.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            // If a put throws, the keys after it are missing from the result, which is still
            // returned once the message is logged.
            AppUtils.appendToLogFile("ActivityExtraData:getJSONObject:JSONException: " + e.getMessage());
        }

        return json;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /** Not stored by ActivityExtraDataTable; false marks the data as still to be sent. */
    private boolean synced;

    /**
     * The only writer of synced; toJson does not include it.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
