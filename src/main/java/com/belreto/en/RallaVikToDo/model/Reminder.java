/*
 * Describes a reminder tied to an activity and a user. It holds a local notification id, a title,
 * a text to show, a date string, a repetition interval, sound and programmed flags, and disabled,
 * synced and update-time fields. The full constructor supplies a random id when given an empty
 * one; otherwise the empty constructor and setters fill the fields. toJSONObject gives the keyed
 * JSON form used for sync.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Reminder {
    private String reminderId;
    private String activityId;
    private String localNotificationId;
    private String userId;
    private String title;
    private String descriptionToShow;
    /**
     * Stored as a plain string; nothing here parses or checks its format.
     */
    private String date;
    private int repetitionInterval;
    private boolean reminderWithSound;
    private boolean programmed;
    private boolean disabled;
    private boolean synced;
    private String updatedAt;
    private long updatedAtTimeInterval;

    public String getActivityId() {
        return activityId;
    }

    public String getDate() {
        return date;
    }

    public String getDescriptionToShow() {
        return descriptionToShow;
    }

    public void setLocalNotificationId(String localNotificationId) {
        this.localNotificationId = localNotificationId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getReminderId() {
        return reminderId;
    }

    public int getRepetitionInterval() {
        return repetitionInterval;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeInterval() {
        return updatedAtTimeInterval;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isProgrammed() {
        return programmed;
    }

    public boolean isReminderWithSound() {
        return reminderWithSound;
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Leaves reminderId null, and no id is generated on this path, so setReminderId has to be
     * called before the reminder is serialized.
     */
    public Reminder() {

    }

    /**
     * An empty reminderId is replaced by AppUtils.randomUuid(), and a null reminderId throws
     * NullPointerException at isEmpty(). For example, "" gives a new reminder its own id, while a
     * stored id is kept. All other arguments are stored as given.
     */
    public Reminder(String reminderId, String activityId, String localNotificationId, String userId, String title, String descriptionToShow, String date, int repetitionInterval, boolean reminderWithSound, boolean programmed, boolean disabled, boolean synced, String updatedAt, long updatedAtTimeInterval) {
        this.reminderId = reminderId.isEmpty() ? AppUtils.randomUuid() : reminderId;
        this.activityId = activityId;
        this.localNotificationId = localNotificationId;
        this.userId = userId;
        this.title = title;
        this.descriptionToShow = descriptionToShow;
        this.date = date;
        this.repetitionInterval = repetitionInterval;
        this.reminderWithSound = reminderWithSound;
        this.programmed = programmed;
        this.disabled = disabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getLocalNotificationId() {
        return localNotificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setRepetitionInterval(int repetitionInterval) {
        this.repetitionInterval = repetitionInterval;
    }

    public void setProgrammed(boolean programmed) {
        this.programmed = programmed;
    }

    public void setReminderWithSound(boolean reminderWithSound) {
        this.reminderWithSound = reminderWithSound;
    }

    /**
     * Makes fourteen puts, one for each field. title is read directly from the field rather than
     * through getTitle, which returns the same value. Null strings such as localNotificationId or
     * date drop their keys, while the int and boolean fields are always written. A JSONException
     * is appended to the log file and the object built so far is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ReminderID", getReminderId());
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("LocalNotificationID", getLocalNotificationId());
            jsonObject.put("UserID", getUserId());
            jsonObject.put("Title ", title);
            jsonObject.put("DescriptionToShow", getDescriptionToShow());
            jsonObject.put("Date", getDate());
            jsonObject.put("RepetitionInterval", getRepetitionInterval());
            jsonObject.put("ReminderWithSound", isReminderWithSound());
            jsonObject.put("IsProgrammed", isProgrammed());
            jsonObject.put("IsDisabled ", isDisabled());
            jsonObject.put("Synced", isSynced());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("Reminder:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUpdatedAtTimeInterval(long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }
}
