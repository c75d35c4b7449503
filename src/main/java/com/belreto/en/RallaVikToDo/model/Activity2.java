/*
 * Serializable data holder for one activity, combining to-do style fields (title, description,
 * owner, place, category, status, due date, tag, completed and archived flags, creation and update
 * times) with a separate set of device-control fields. The full constructor sets only the to-do
 * fields and generates the ID when it is empty. The device fields are left at null or false until
 * their setters are called. There is no JSON conversion or other logic, so the object only carries
 * values between whichever code sets and reads them.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes serialized before the change then fail to deserialize.
 */
public class Activity2 implements Serializable {
    private String activityID;
    private String title;
    private String description;
    private String owner;
    private String location;
    private String note;
    private String place;
    private String category;
    private String status;
    /**
     * Kept as a free-form string; nothing here parses or validates it.
     */
    private String dueDate;
    private String tag;
    private boolean completed;
    private boolean archived;
    /**
     * Primitive longs, so both read 0 until set and can never be null, unlike the boxed times in
     * the other models.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * None of the device fields below is taken by the full constructor; after either constructor
     * they are null, and the two flags false, until set one by one.
     */
    private String deviceControlId;
    private String deviceType;
    private String deviceInternalId;
    private String deviceOperation;
    private String deviceJid;
    private String deviceParameter1;
    private String deviceParameter2;
    private String deviceParameter3;
    private String deviceParameter4;
    private String deviceParameter5;
    /**
     * Primitive boolean, false by default.
     */
    private boolean favoriteDevice;
    private boolean disabled;

    public Activity2() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setOwner(String owner){
        this.owner = owner;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getOwner() {
        return owner;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public String getPlace() {
        return place;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getNote() {
        return note;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

     /**
      * Takes fifteen arguments in a fixed order and sets only the to-do fields. A caller copying
      * an existing object through this constructor loses every device field unless it sets them
      * again afterwards.
      */
     public Activity2(String activityID, String title, String description, String owner, String location,
                      String note, String place, String category, String status, String dueDate,
                      String tag, boolean completed, boolean archived, long createdAt, long updatedAt) {
        // activityID must not be null, because isEmpty() is called on it; an empty string is
        // replaced by AppUtils.randomUuid(), so each Activity2 built with "" gets its own new ID.
        this.activityID = activityID.isEmpty() ? AppUtils.randomUuid() : activityID;
        this.title = title;
        this.description = description;
        this.owner = owner;
        this.location = location;
        this.note = note;
        this.place = place;
        this.category = category;
        this.status = status;
        this.dueDate = dueDate;
        this.tag = tag;
        this.completed = completed;
        this.archived = archived;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getDeviceControlId() {
        return deviceControlId;
    }

    public void setDeviceControlId(String deviceControlId) {
        this.deviceControlId = deviceControlId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceInternalId() {
        return deviceInternalId;
    }

    public void setDeviceInternalId(String deviceInternalId) {
        this.deviceInternalId = deviceInternalId;
    }

    public String getDeviceOperation() {
        return deviceOperation;
    }

    public void setDeviceOperation(String deviceOperation) {
        this.deviceOperation = deviceOperation;
    }

    public String getDeviceJid() {
        return deviceJid;
    }

    public void setDeviceJid(String deviceJid) {
        this.deviceJid = deviceJid;
    }

    public String getDeviceParameter1() {
        return deviceParameter1;
    }

    public void setDeviceParameter1(String deviceParameter1) {
        this.deviceParameter1 = deviceParameter1;
    }

    public String getDeviceParameter2() {
        return deviceParameter2;
    }

    public void setDeviceParameter2(String deviceParameter2) {
        this.deviceParameter2 = deviceParameter2;
    }

    public String getDeviceParameter3() {
        return deviceParameter3;
    }

    public void setDeviceParameter3(String deviceParameter3) {
        this.deviceParameter3 = deviceParameter3;
    }

    public String getDeviceParameter4() {
        return deviceParameter4;
    }

    public void setDeviceParameter4(String deviceParameter4) {
        this.deviceParameter4 = deviceParameter4;
    }

    public String getDeviceParameter5() {
        return deviceParameter5;
    }

    public void setDeviceParameter5(String deviceParameter5) {
        this.deviceParameter5 = deviceParameter5;
    }

    public boolean isFavoriteDevice() {
        return favoriteDevice;
    }

    public void setFavoriteDevice(boolean favoriteDevice) {
        this.favoriteDevice = favoriteDevice;
    }

    /**
     * Separate from isArchived() and isCompleted(); the constructor never sets it, so it stays
     * false until setDisabled is called.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
