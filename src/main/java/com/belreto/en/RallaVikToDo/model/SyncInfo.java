/*
 * Serializable bean for a keyed entry. It holds a name, value and type, enabled, dirty, temporary
 * and disabled flags, created, updated, expiry and last-access times, and a pick-up start and end
 * date. Its alias accessors let the same object serve as a student record. Every field is a
 * String, long or boolean, so default Java serialization covers it without custom code.
 */
package com.belreto.en.RallaVikToDo.model;

import java.io.Serializable;

public class SyncInfo implements Serializable {
    private String key;
    private String name;
    private String value;
    private String type;
    private boolean enabled;
    private long createdAt;
    private long updatedAt;
    /**
     * Changes only through setDirty; nothing here sets or clears it when other fields change.
     */
    private boolean dirty;
    /**
     * Only stored; nothing in the class compares it with the current time.
     */
    private long expiresAt;
    private long lastAccessed;
    private boolean temporary;
    /**
     * The pick-up start and end dates are set independently, with no check that the start comes
     * before the end.
     */
    private long pickUpStartDate;
    private long pickUpEndDate;
    private boolean disabled;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    // SchoolStudentTable's names for the same fields: a student is synced as key = SchoolStudentID,
    // name = UserID, value = StudentName, and the school screens read key and value.
    public String getSchoolStudentId() {
        return key;
    }

    public void setSchoolStudentId(String schoolStudentId) {
        this.key = schoolStudentId;
    }

    public String getUserId() {
        return name;
    }

    public void setUserId(String userId) {
        this.name = userId;
    }

    public String getStudentName() {
        return value;
    }

    public void setStudentName(String studentName) {
        this.value = studentName;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public long getPickUpStartDate() {
        return pickUpStartDate;
    }

    public void setPickUpStartDate(long pickUpStartDate) {
        this.pickUpStartDate = pickUpStartDate;
    }

    public long getPickUpEndDate() {
        return pickUpEndDate;
    }

    public void setPickUpEndDate(long pickUpEndDate) {
        this.pickUpEndDate = pickUpEndDate;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
