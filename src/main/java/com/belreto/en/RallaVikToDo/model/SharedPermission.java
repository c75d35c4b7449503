/*
 * Holds one permission row that ties an activity and a shared-activity id to five int permission
 * masks, a disabled flag, and an update time in both text and numeric form. The full constructor
 * fills every field and generates a random UUID for sharedPermissionID when it is passed an empty
 * string. The no-argument constructor plus the setters build a row field by field instead.
 * toJSONObject turns the row into a JSON object with PascalCase keys.
 * ActivitySharing.insertSharedPermission uses the full constructor, passing empty ids and zero
 * fourth and fifth masks.
 */
package com.belreto.en.RallaVikToDo.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class SharedPermission
{
    /**
     * Primary id. When built through the full constructor with an empty string, it holds a fresh
     * AppUtils.randomUuid() value, so each such row gets its own id.
     */
    private String sharedPermissionID;
    private String categoryID;
    private String activityID;
    private String sharedActivityID;
    private int firstLevelPermissionMask;
    private int secondLevelPermissionMask;
    private int thirdLevelPermissionMask;
    private int fourthLevelPermissionMask;
    private int fifthLevelPermissionMask;
    private boolean disabled;
    private String updatedAt;

    /**
     * Numeric companion to updatedAt. ActivitySharing fills it from AppUtils.currentTimeMillis(),
     * while updatedAt gets AppUtils.utcTimestampMinute().
     */
    private long updatedAtTimeIntervalSince1970;

    public String getActivityID()
    {
        return activityID;
    }

    public String getCategoryID()
    {
        return categoryID;
    }

    public void setSharedActivityID(String sharedActivityID) {
        this.sharedActivityID = sharedActivityID;
    }

    public void setSharedPermissionID(String element) {
        this.sharedPermissionID = element;
    }

    public void setThirdLevelPermissionMask(int element) {
        this.thirdLevelPermissionMask = element;
    }

    /**
     * Copies every field under a fixed PascalCase key, with disabled written as "IsDisabled".
     * org.json drops a key whose value is null, so a null categoryID or updatedAt is missing from
     * the output rather than written as null. A JSONException is logged and the object built so
     * far is returned, so callers never see the exception.
     */
    public JSONObject toJSONObject()
    {
        JSONObject jSharedPermission = new JSONObject();

        try {
            jSharedPermission.put("SharedPermissionID", this.sharedPermissionID);
            jSharedPermission.put("CategoryID", this.categoryID);
            jSharedPermission.put("ActivityID", this.activityID);
            jSharedPermission.put("SharedActivityID", this.sharedActivityID);
            jSharedPermission.put("FirstLevelPermissionMask", this.firstLevelPermissionMask);
            jSharedPermission.put("SecondLevelPermissionMask", this.secondLevelPermissionMask);
            jSharedPermission.put("ThirdLevelPermissionMask", this.thirdLevelPermissionMask);
            jSharedPermission.put("FourthLevelPermissionMask", this.fourthLevelPermissionMask);
            jSharedPermission.put("FifthLevelPermissionMask", this.fifthLevelPermissionMask);
            jSharedPermission.put("IsDisabled", this.disabled);
            jSharedPermission.put("UpdatedAt", this.updatedAt);
            jSharedPermission.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("SharedPermission:getJSONObject:JSONException: " + e.getMessage());
        }

        return jSharedPermission;
    }

    public int getSecondLevelPermissionMask() {
        return secondLevelPermissionMask;
    }

    public String getSharedActivityID() {
        return sharedActivityID;
    }

    public String getSharedPermissionID() {
        return sharedPermissionID;
    }

    public int getThirdLevelPermissionMask() {
        return thirdLevelPermissionMask;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getFourthLevelPermissionMask() {
        return fourthLevelPermissionMask;
    }

    public int getFifthLevelPermissionMask() {
        return fifthLevelPermissionMask;
    }

    public int getFirstLevelPermissionMask() {
        return firstLevelPermissionMask;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * sharedPermissionID must be non-null, because isEmpty() is called on it before anything else.
     * An empty string gets a random UUID, and any other value is kept. The remaining arguments are
     * stored as given, with no range checks on the masks.
     */
    public SharedPermission(String sharedPermissionID, String categoryID, String activityID, String sharedActivityID, int firstLevelPermissionMask, int secondLevelPermissionMask, int thirdLevelPermissionMask, int fourthLevelPermissionMask, int fifthLevelPermissionMask, boolean disabled, String updatedAt, long updatedAtTimeIntervalSince1970) {
        super();
        if ((sharedPermissionID.isEmpty()))
            this.sharedPermissionID = AppUtils.randomUuid();
        else
            this.sharedPermissionID = sharedPermissionID;
        this.categoryID = categoryID;
        this.activityID = activityID;
        this.sharedActivityID = sharedActivityID;
        this.firstLevelPermissionMask = firstLevelPermissionMask;
        this.secondLevelPermissionMask = secondLevelPermissionMask;
        this.thirdLevelPermissionMask = thirdLevelPermissionMask;
        this.fourthLevelPermissionMask = fourthLevelPermissionMask;
        this.fifthLevelPermissionMask = fifthLevelPermissionMask;
        this.disabled = disabled;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /**
     * Leaves every field at its default of null, 0 or false, so toJSONObject on an instance that
     * was never filled omits the string keys and writes zeros.
     */
    public SharedPermission() {
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setFourthLevelPermissionMask(int fourthLevelPermissionMask) {
        this.fourthLevelPermissionMask = fourthLevelPermissionMask;
    }

    public void setSecondLevelPermissionMask(int secondLevelPermissionMask) {
        this.secondLevelPermissionMask = secondLevelPermissionMask;
    }

    public void setFirstLevelPermissionMask(int firstLevelPermissionMask) {
        this.firstLevelPermissionMask = firstLevelPermissionMask;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setFifthLevelPermissionMask(int fifthLevelPermissionMask) {
        this.fifthLevelPermissionMask = fifthLevelPermissionMask;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
