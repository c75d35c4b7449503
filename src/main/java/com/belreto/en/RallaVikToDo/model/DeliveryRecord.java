/*
 * A data holder for one delivery record, holding ids, display text, a location string, time
 * values, sync state and an integer delivery status. The full constructor fills every field and
 * gives an empty category id a generated UUID, and the setters change fields one at a time.
 * resolveDeliveryStatus is the one method that reaches outside the object. It looks up a minimum
 * acceptance status for an activity type in a DatabaseHelper table, combines it with this record's
 * current status through AppUtils, and returns the result without storing it.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class DeliveryRecord {

    private String categoryId;
    private String activityId;
    private String userId;
    private String name;
    private String description;
    private String icon;
    private String address;
    private String actionType;
    /**
     * The event time and updatedAtTimeIntervalSince1970 are separate longs, set independently by
     * the constructor and their own setters.
     */
    private long timeIntervalSince1970;
    private String thumbnailUrl;
    private long updatedAtTimeIntervalSince1970;
    private String deviceName;
    /**
     * Stored and returned exactly as given, and no getter in this class adds it to the other time
     * values.
     */
    private long timeOffset;
    private String parentId;
    /**
     * Set only through the constructor or setLastSync, and not changed by setSynced, so a caller
     * marking the record synced must update it separately if needed.
     */
    private long lastSync;
    private boolean completed;
    private boolean synced;
    private int deliveryStatus;

    public DeliveryRecord() { }

    /**
     * categoryId must not be null, since isEmpty() is called on it. An empty id becomes
     * AppUtils.randomUuid(), while every other argument, including the other ids, is stored as
     * passed.
     */
    public DeliveryRecord(String categoryId, String activityId, String userId, String name, String description, String icon, String address, String actionType, long timeIntervalSince1970, String thumbnailUrl, long updatedAtTimeIntervalSince1970, String deviceName, long timeOffset, String parentId, long lastSync, boolean completed, boolean synced, int deliveryStatus) {
        this.categoryId = categoryId.isEmpty() ? AppUtils.randomUuid() : categoryId;
        this.activityId = activityId;
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.address = address;
        this.actionType = actionType;
        this.timeIntervalSince1970 = timeIntervalSince1970;
        this.thumbnailUrl = thumbnailUrl;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
        this.deviceName = deviceName;
        this.timeOffset = timeOffset;
        this.parentId = parentId;
        this.lastSync = lastSync;
        this.completed = completed;
        this.synced = synced;
        this.deliveryStatus = deliveryStatus;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getUserId() {
        return userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setTimeIntervalSince1970(long timeIntervalSince1970) {
        this.timeIntervalSince1970 = timeIntervalSince1970;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public String getIcon() {
        return icon;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getTimeIntervalSince1970() {
        return timeIntervalSince1970;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Returns a computed status and leaves the deliveryStatus field unchanged, so a caller that
     * wants to keep the result must pass it to setDeliveryStatus.
     */
    public int resolveDeliveryStatus(int fromStatus, String activityType) {

        // Passes three values in this order: the caller's fromStatus, the minimum acceptance
        // status that the shared DatabaseHelper table gives for activityType, and this record's
        // current deliveryStatus. The combination rule lives in AppUtils.resolveStatusCode.
        int newStatus = AppUtils.resolveStatusCode(fromStatus, DatabaseHelper.getAcceptanceStatusSharedInstantMessagingTable().getMinimunAcceptanceDeliveryStatus(activityType), deliveryStatus);

        return newStatus;
    }
}
