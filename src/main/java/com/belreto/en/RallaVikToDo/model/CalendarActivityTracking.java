/*
 * Records one dated occurrence of an activity. It keeps the date as a UTC string and as a local
 * string, each with a long interval, plus an enable mask, a sorting interval, a moved-to-next-day
 * flag, disabled and synced flags and an update time. Instances come from the full constructor,
 * which supplies a random id when given an empty one, or from the empty constructor plus setters.
 * toJSONObject turns them into the keyed JSON used for sync. Each date string and its interval are
 * stored separately and never checked against each other.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivityTracking {
    private String calendarActivityTrackingId;
    private String activityId;
    private String dateAsUtc;
    private long dateAsUtcTimeInterval;
    private String dateAsLocal;
    private long dateAsLocalTimeInterval;
    /**
     * Passed through unchanged as an int; this class reads none of its bits.
     */
    private int enableMask;
    /**
     * Written to JSON under SortingDateTimeIntervalSince1970, so renaming the field or the key has
     * to keep that pairing.
     */
    private long sortingTimeInterval;
    private boolean wasMovedToNextDay;
    private boolean disabled;
    private boolean synced;
    private String updatedAt;
    private long updatedAtTimeInterval;

    public String getActivityId() {
        return activityId;
    }

    public String getCalendarActivityTrackingId() {
        return calendarActivityTrackingId;
    }

    public String getDateAsLocal() {
        return dateAsLocal;
    }

    public void setDateAsUtc(String dateAsUtc) {
        this.dateAsUtc = dateAsUtc;
    }

    public String getDateAsUtc() {
        return dateAsUtc;
    }

    public long getDateAsUtcTimeInterval() {
        return dateAsUtcTimeInterval;
    }

    public int getEnableMask() {
        return enableMask;
    }

    /**
     * Makes thirteen puts, one for each field, in declaration order. Null strings such as
     * dateAsLocal or updatedAt drop their keys, while the ints, longs and booleans are always
     * written, as 0 or false if never set. A JSONException is appended to the log file and the
     * object built so far is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CalendarActivityTrackingID", getCalendarActivityTrackingId());
            jsonObject.put("ActivityID", getActivityId());
            jsonObject.put("DateAsUTC", getDateAsUtc());
            jsonObject.put("DateAsUTCTimeIntervalSince1970", getDateAsUtcTimeInterval());
            jsonObject.put("DateAsLocal", getDateAsLocal());
            jsonObject.put("DateAsLocalTimeIntervalSince1970", getDateAsLocalTimeInterval());
            jsonObject.put("EnableMask", getEnableMask());
            jsonObject.put("SortingDateTimeIntervalSince1970", getSortingTimeInterval());
            jsonObject.put("WasMovedToNextDay", isWasMovedToNextDay());
            jsonObject.put("IsDisabled", isDisabled());
            jsonObject.put("Synced", isSynced());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("CalendarActivityTracking:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public long getSortingTimeInterval() {
        return sortingTimeInterval;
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

    public boolean isWasMovedToNextDay() {
        return wasMovedToNextDay;
    }

    /**
     * Leaves calendarActivityTrackingId null, and nothing on this path generates one, so
     * setCalendarActivityTrackingId has to be called before the record is serialized.
     */
    public CalendarActivityTracking() {

    }

    /**
     * An empty id becomes AppUtils.randomUuid(), and a null id throws NullPointerException at
     * isEmpty(). For example, "" yields a fresh id, while an id read back from storage is kept as
     * it is.
     */
    public CalendarActivityTracking(String calendarActivityTrackingId, String activityId, String dateAsUtc, long dateAsUtcTimeInterval, String dateAsLocal, long dateAsLocalTimeInterval, int enableMask, long sortingTimeInterval, boolean wasMovedToNextDay, boolean disabled, boolean synced, String updatedAt, long updatedAtTimeInterval) {
        this.calendarActivityTrackingId = calendarActivityTrackingId.isEmpty() ? AppUtils.randomUuid() : calendarActivityTrackingId;
        this.activityId = activityId;
        this.dateAsUtc = dateAsUtc;
        this.dateAsUtcTimeInterval = dateAsUtcTimeInterval;
        this.dateAsLocal = dateAsLocal;
        this.dateAsLocalTimeInterval = dateAsLocalTimeInterval;
        this.enableMask = enableMask;
        this.sortingTimeInterval = sortingTimeInterval;
        this.wasMovedToNextDay = wasMovedToNextDay;
        this.disabled = disabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCalendarActivityTrackingId(String calendarActivityTrackingId) {
        this.calendarActivityTrackingId = calendarActivityTrackingId;
    }

    public void setDateAsLocal(String dateAsLocal) {
        this.dateAsLocal = dateAsLocal;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getDateAsLocalTimeInterval() {
        return dateAsLocalTimeInterval;
    }

    /**
     * Takes a boxed Long for a primitive long field, so passing null throws NullPointerException
     * on unboxing. setDateAsUtcTimeInterval and setUpdatedAtTimeInterval behave the same way.
     */
    public void setDateAsLocalTimeInterval(Long dateAsLocalTimeInterval) {
        this.dateAsLocalTimeInterval = dateAsLocalTimeInterval;
    }

    public void setDateAsUtcTimeInterval(Long dateAsUtcTimeInterval) {
        this.dateAsUtcTimeInterval = dateAsUtcTimeInterval;
    }

    public void setWasMovedToNextDay(boolean wasMovedToNextDay) {
        this.wasMovedToNextDay = wasMovedToNextDay;
    }

    public void setEnableMask(int enableMask) {
        this.enableMask = enableMask;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAtTimeInterval(Long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setSortingTimeInterval(long sortingTimeInterval) {
        this.sortingTimeInterval = sortingTimeInterval;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

}
